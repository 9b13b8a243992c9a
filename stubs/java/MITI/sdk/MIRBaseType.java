// Stand-in for the MIR SDK.
package MITI.sdk;

public class MIRBaseType extends MIRType {
	public void setDataType(String dataType) { }
}
