/*
 * Runs the import against JSON read from the file: folder stubs/dataprep and checks the resulting
 * model. run fills a fresh model and keeps its first transformation. table finds a dataset among
 * that query's inputs and outputs by name. columns renders a dataset's columns as strings through
 * RunImport.columns.
 */
package MITI.bridges.Talend.Import;

import static org.junit.Assert.assertEquals;

import MITI.host.RunImport;
import MITI.sdk.MIRDiModel;
import MITI.sdk.MIRQueryTable;
import MITI.sdk.MIRSqlQuery;
import org.junit.Test;

import java.util.List;
import java.util.Set;
import java.util.stream.Stream;

public class PreparationImportTest {
	/**
	 * JUnit 4 creates one test instance per test method, so every test starts from an empty model.
	 */
	private final MIRDiModel model = new MIRDiModel();
	private MIRSqlQuery query;

	private void run(String preparationId) {
		new MIRTalendDataPreparationImport().run("file:stubs/dataprep", preparationId, model);
		// Transformations are a sorted set, and first() takes the earliest one in that order.
		query = model.getTransformations().first();
	}

	private MIRQueryTable table(String name) {
		return Stream.concat(query.getInputTransformationDataSets().stream(), query.getOutputTransformationDataSets().stream())
				.filter(t -> t.getName().equals(name)).findAny().get();
	}

	private List<String> columns(String name) {
		return RunImport.columns(table(name));
	}

	@Test
	public void importsDatasetAndResult() {
		run("customers-prep");
		// Each entry is the column name followed by its type name, listed in position order.
		assertEquals(List.of("id integer", "name string", "country string", "birth date", "vip boolean"), columns("customers"));
		// The dataset's table sits three levels below its store connection, and that store must be
		// the model's only source.
		assertEquals(Set.of(table("customers").getParent().getParent().getParent()), model.getSourceStoreConnections());
		// The result table sits two levels below its store, the model's only destination.
		assertEquals(Set.of(table("Customers result").getParent().getParent()), model.getDestinationStoreConnections());
		// The author comes from the author key of the preparation JSON.
		assertEquals("ana", model.getAuthor());
	}

	@Test
	public void missingDatasetLeavesNoTable() {
		run("orphan-prep");
		// A preparation whose dataset the server lacks still yields a query, but with no output
		// table.
		assertEquals(Set.of(), query.getOutputTransformationDataSets());
	}

	@Test
	public void stepsShowInModel() {
		run("customers-prep");
		// Each entry names the step table that last fed the column. The split columns follow
		// full_name, and the lookup's capital precedes birth.
		assertEquals(List.of("id integer [customers.id]", "full_name string [rename_column.full_name]",
				"full_name_split_1 string [split.full_name_split_1]", "full_name_split_2 string [split.full_name_split_2]",
				"country string [delete_invalid.country]", "capital [lookup.capital]", "birth date [customers.birth]"),
				columns("Customers result"));
		// delete_invalid's table shows country fed by the uppercase step and carries the operation
		// delete_invalid(country).
		assertEquals(List.of("country string [uppercase.country] delete_invalid(country)"), columns("delete_invalid"));
		// unsupportedActionsFound is static, so its content builds up over every run in the same
		// JVM.
		assertEquals(Set.of("uppercase"), PreparationImport.unsupportedActionsFound);
	}

	@Test
	public void lookupTracesItsDataset() {
		run("customers-prep");
		// The three sources are the column that fed the joined column, the lookup join column, and
		// the selected column of the countries table.
		assertEquals(List.of("capital [delete_invalid.country, countries.country, countries.capital] lookup(country, country)"),
				columns("lookup"));
		// The lookup dataset's table is placed in the same package as the preparation's dataset.
		assertEquals(table("customers").getParent(), table("countries").getParent());
	}

	@Test
	public void tcompDatasetAndFailingLookup() {
		run("countries-prep");
		// The countries dataset lies two levels below a holder named DB.
		assertEquals("DB", table("countries").getParent().getParent().getName());
		// the lookup fails, the next step runs
		assertEquals(List.of(), columns("lookup"));
		// Only the dataset column and the renamed one remain; the failed lookup adds nothing.
		assertEquals(List.of("country string [countries.country]", "capital_city string [rename_column.capital_city]"),
				columns("Countries result"));
	}
}
