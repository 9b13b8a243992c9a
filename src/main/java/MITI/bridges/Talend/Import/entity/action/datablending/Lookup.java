/*
 * Parameters of lookup plus the model wiring for it. convertToDataset adds the lookup dataset as a
 * new input table in the package of the first existing input. For each selected lookup column it
 * adds a column to the step's table. Each new column's feature map has three sources: the selected
 * lookup column, the shared join column and the column that fed the joined column. New columns are
 * registered with the importer as final features placed after the joined column.
 */
package MITI.bridges.Talend.Import.entity.action.datablending;

import MITI.bridges.Talend.Import.PreparationImport;
import MITI.bridges.Talend.Import.entity.Column;
import MITI.bridges.Talend.Import.entity.action.BasicActionParameters;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRConnectionDataPackage;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRQueryColumn;
import MITI.sdk.MIRQueryTable;

import java.util.List;

/** lookup: columns of another dataset join the result. */
public class Lookup extends BasicActionParameters {
	/**
	 * Ids and names of the lookup dataset and of its join column; the inherited column_id and
	 * column_name name the joined column of this preparation.
	 */
	public String lookup_ds_id, lookup_ds_name, lookup_join_on, lookup_join_on_name;
	public List<Column> lookup_selected_cols;

	public MIRQueryTable convertToDataset(MIRQueryTable actionTable, PreparationImport importer) {
		// The joined column is found by native id among the importer's final features; without it
		// the lookup cannot be wired, so the method throws.
		MIRFeature joined = importer.getFinalFeatureByNativeId(column_id);
		if (joined == null) {
			throw new IllegalArgumentException("no column " + column_id + " to join on");
		}
		// Takes the first source of the map that produced the joined column. That map must exist
		// and have a source, else NullPointerException or, from first() on an empty set,
		// NoSuchElementException.
		MIRFeature feeder = (MIRFeature) joined.getDestinationOfFeatureMap().getSourceFeatures().first();

		MIRQueryTable lookupTable = new MIRQueryTable();
		lookupTable.setName(lookup_ds_name);
		lookupTable.setNativeType(PreparationImport.INPUT_TABLE_TYPE);
		lookupTable.setNativeId(lookup_ds_id);
		((MIRConnectionDataPackage) importer.query.getInputTransformationDataSets().first().getParent()).addClassifier(lookupTable);
		importer.query.addInputTransformationDataSet(lookupTable);
		// Created once and shared as a source by every new column's map.
		MIRQueryColumn joinColumn = addColumn(lookupTable, lookup_join_on, lookup_join_on_name);

		// The step table must already be the destination of a classifier map; otherwise cm is null
		// and the next line throws.
		MIRClassifierMap cm = actionTable.getDestinationOfClassifierMap();
		cm.addSourceClassifier(lookupTable);
		cm.addSourceClassifier(feeder.getClassifier());
		// Positions continue from the joined column: with the joined column at 4, two selected
		// columns get 5 and 6.
		short pos = joined.getPosition();
		for (Column selected : lookup_selected_cols) {
			// Native id null: the new column has no id in the preparation, only the lookup
			// column's name.
			MIRQueryColumn column = addColumn(actionTable, null, selected.getName());
			MIRFeatureMap map = new MIRFeatureMap();
			// A fresh lookup table column, with the selected column's id and name, is added for
			// each selected column.
			map.addSourceFeature(addColumn(lookupTable, selected.getId(), selected.getName()));
			map.addSourceFeature(joinColumn);
			map.addSourceFeature(feeder);
			map.addDestinationFeature(column);
			// For example, column country joined on country gives lookup(country, country).
			map.setOperation(String.format("lookup(%s, %s)", column_name, lookup_join_on_name));
			cm.addFeatureMap(map);
			// Pre-increment, so the first new column is one past the joined column.
			importer.addNewFinalFeature(column, column.getName(), ++pos, null);
		}
		return actionTable;
	}

	/**
	 * Creates an untyped column with the given name and native id and appends it to the table.
	 */
	private static MIRQueryColumn addColumn(MIRQueryTable table, String nativeId, String name) {
		MIRQueryColumn column = new MIRQueryColumn();
		column.setName(name);
		column.setNativeId(nativeId);
		table.addFeature(column);
		return column;
	}
}
