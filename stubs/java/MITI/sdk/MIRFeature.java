// Stand-in for the MIR SDK.
package MITI.sdk;

public class MIRFeature extends MIRObject {
	private short position;
	private int lineageOptions;
	private MIRType type;
	MIRFeatureMap destinationOfFeatureMap;

	public short getPosition() { return position; }
	public void setPosition(short position) { this.position = position; }
	public int getLineageOptions() { return lineageOptions; }
	public void setLineageOption(int options) { lineageOptions = options; }
	public MIRType getType() { return type; }
	public MIRQueryTable getClassifier() { return (MIRQueryTable) getParent(); }
	public void addType(MIRType type) { this.type = type; }
	public MIRFeatureMap getDestinationOfFeatureMap() { return destinationOfFeatureMap; }
}
