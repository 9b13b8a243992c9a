// Stand-in for the MIR SDK.
package MITI.sdk;

public class MIRDerivedType extends MIRType {
	public void setPattern(String pattern) { }
	public void addDerivedFromConcreteType(MIRBaseType type) { }
}
