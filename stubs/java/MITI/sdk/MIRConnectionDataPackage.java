// Stand-in for the MIR SDK.
package MITI.sdk;

public class MIRConnectionDataPackage extends MIRObject {
	public void addClassifier(MIRQueryTable table) { own(table); }
}
