/*
 * Entry point of the import. run builds a client for the server URL and fetches the preparation by
 * id. It passes client, preparation and target model to a new PreparationImport, then calls that
 * class's static report of unsupported actions. getTypeConverter maps Talend column type names to
 * model type names.
 */
package MITI.bridges.Talend.Import;

import MITI.bridges.Talend.Import.client.DataPreparationClient;
import MITI.bridges.Talend.Import.client.IDataPreparationClient;
import MITI.bridges.datatypelib.MIRDataTypeConverter;
import MITI.sdk.MIRDiModel;

import java.util.Map;

public class MIRTalendDataPreparationImport {

	// Talend column types, others undefined
	public static MIRDataTypeConverter getTypeConverter() {
		// Keys are matched exactly, so "String" is not found. Map.of rejects duplicate keys and
		// nulls at construction.
		return new MIRDataTypeConverter(Map.of("string", "STRING", "integer", "INTEGER", "double", "DOUBLE",
				"float", "FLOAT", "boolean", "BOOLEAN", "date", "DATE"));
	}

	public void run(String serverUrl, String preparationId, MIRDiModel model) {
		IDataPreparationClient client = new DataPreparationClient(serverUrl);
		// getPreparation gives null for an id the server lacks, and that null is passed on as is.
		new PreparationImport().importPreparation(client, client.getPreparation(preparationId), model);
		PreparationImport.printUnsuppotedActionsProcessed();
	}
}
