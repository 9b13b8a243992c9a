// Stand-in for the MIR SDK.
package MITI.bridges.bridgelib;

import MITI.sdk.MIRConnectionNamespace;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRStoreConnection;

public class MIRBridgeLib {

	// the store of the drive or root, a namespace a folder; gives the innermost
	public static MIRConnectionNamespace getConnectionNamespace(MIRModel model, String path, StringBuilder folderPath) {
		String[] names = path.split("[\\\\/]");
		MIRObject holder = model.addOrFind(new MIRStoreConnection(), names[0].isEmpty() ? "\\" : names[0]);
		for (int i = 1; i < names.length; i++) {
			holder = holder.addOrFind(new MIRConnectionNamespace(), names[i]);
		}
		folderPath.append(path);
		return (MIRConnectionNamespace) holder;
	}

	// "varchar(10)": {"varchar", "10"}
	public static String[] parseDataType(String dataType) {
		return dataType.split("\\s*[(),]\\s*");
	}
}
