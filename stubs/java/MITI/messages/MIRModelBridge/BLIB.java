// Stand-in for the MIR SDK.
package MITI.messages.MIRModelBridge;

public enum BLIB {
	DBG_DEBUG;

	public void log(String message) { System.out.println("DEBUG: " + message); }
}
