// Stand-in for the MIR SDK.
package MITI.sdk;

public class MIRDate {
	public MIRDate(Long time) { }
}
