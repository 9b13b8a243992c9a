// Stand-in for the MIR SDK.
package MITI.sdk;

public class MIRDiDesignContent extends MIRObject {
	public void setExecutable(boolean executable) { }
	public void setModelKey(String modelKey) { }
}
