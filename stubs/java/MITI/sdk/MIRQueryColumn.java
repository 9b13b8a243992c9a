// Stand-in for the MIR SDK.
package MITI.sdk;

public class MIRQueryColumn extends MIRFeature {
}
