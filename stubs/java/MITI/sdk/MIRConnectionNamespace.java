// Stand-in for the MIR SDK.
package MITI.sdk;

public class MIRConnectionNamespace extends MIRConnectionDataPackage {
}
