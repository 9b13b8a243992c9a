// Stand-in for the MIR SDK.
package MITI.bridges.datatypelib;

import MITI.sdk.MIRDerivedType;

import java.util.Map;

public class MIRDataTypeConverter {
	private final Map<String, String> types;

	public MIRDataTypeConverter(Map<String, String> types) { this.types = types; }

	public String getImportTypeName(String nativeType) {
		return types.getOrDefault(nativeType, "undefined");
	}

	public MIRDerivedType getImportType(String nativeType, int length, int precision, String description) {
		MIRDerivedType type = new MIRDerivedType();
		type.setName(types.containsKey(nativeType) ? nativeType : "undefined");
		return type;
	}
}
