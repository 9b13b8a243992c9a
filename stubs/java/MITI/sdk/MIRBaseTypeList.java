// Stand-in for the MIR SDK.
package MITI.sdk;

// the host's table of MIR data types and their logical names: one name for both here
public class MIRBaseTypeList {
	public static String getLogicalName(String dataTypeName) { return dataTypeName; }
	public static String getDataTypeName(String logicalName) { return logicalName; }
}
