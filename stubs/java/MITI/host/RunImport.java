// Stand-in for the MIR SDK: the host's part, which runs the bridge and prints the model.
package MITI.host;

import MITI.bridges.Talend.Import.MIRTalendDataPreparationImport;
import MITI.sdk.MIRDiModel;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRQueryTable;
import MITI.sdk.MIRSqlQuery;

import java.util.Comparator;
import java.util.List;

public class RunImport {

	public static void main(String[] args) {
		MIRDiModel model = new MIRDiModel();
		new MIRTalendDataPreparationImport().run(args[0], args[1], model);
		System.out.println("by " + model.getAuthor() + ", from "
				+ model.getSourceStoreConnections().stream().map(MIRObject::getName).toList() + " to "
				+ model.getDestinationStoreConnections().stream().map(MIRObject::getName).toList());
		for (MIRSqlQuery query : model.getTransformations()) {
			query.getInputTransformationDataSets().forEach(RunImport::print);
			query.getOutputTransformationDataSets().forEach(RunImport::print);
		}
	}

	private static void print(MIRQueryTable table) {
		String path = "";
		for (MIRObject holder = table.getParent(); holder != null && holder.getParent() != null; holder = holder.getParent()) {
			path = " > " + holder.getName() + path;
		}
		System.out.println(table.getName() + " (" + table.getNativeType() + ")" + path);
		columns(table).forEach(column -> System.out.println("  " + column));
	}

	// in position order: name, type, [sources] and operation
	public static List<String> columns(MIRQueryTable table) {
		return table.getFeatures().stream().sorted(Comparator.comparingInt(MIRFeature::getPosition)).map(f -> {
			MIRFeatureMap map = f.getDestinationOfFeatureMap();
			return f.getName() + (f.getType() == null ? "" : " " + f.getType().getName()) + (map == null ? "" : " "
					+ map.getSourceFeatures().stream().map(s -> s.getClassifier().getName() + "." + s.getName()).toList()
					+ (map.getOperation() == null ? "" : " " + map.getOperation()));
		}).toList();
	}
}
