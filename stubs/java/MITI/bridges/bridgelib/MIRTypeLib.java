// Stand-in for the MIR SDK.
package MITI.bridges.bridgelib;

import MITI.sdk.MIRModel;

public class MIRTypeLib {

	// merging the model's types of one name is the host's housekeeping: none here
	public static void factorizeTypes(MIRModel model, boolean baseTypes, boolean derivedTypes) {
	}
}
