// Stand-in for the MIR SDK.
package MITI.sdk;

public class MIRStoreConnection extends MIRObject {
	public void setStoreType(byte storeType) { }
	public void addConnectionPackage(MIRConnectionPackage connectionPackage) { own(connectionPackage); }
	public int getElementType() { return 216; }
}
