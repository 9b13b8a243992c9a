// Stand-in for the MIR SDK.
package MITI.sdk;

public class MIRDelimitedFileDescriptor extends MIRObject {
}
