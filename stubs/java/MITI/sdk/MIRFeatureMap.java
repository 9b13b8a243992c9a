// Stand-in for the MIR SDK.
package MITI.sdk;

import java.util.SortedSet;

public class MIRFeatureMap extends MIRObject {
	private final SortedSet<MIRFeature> sources = set();
	private MIRFeature destination;
	private String operation;

	public SortedSet<MIRFeature> getSourceFeatures() { return sources; }
	public void addSourceFeature(MIRFeature feature) { sources.add(feature); }
	public void removeSourceFeatures() { sources.clear(); }
	public String getOperation() { return operation; }
	public void setOperation(String operation) { this.operation = operation; }
	public MIRClassifierMap getClassifierMap() { return (MIRClassifierMap) getParent(); }

	public void addDestinationFeature(MIRFeature feature) {
		destination = feature;
		feature.destinationOfFeatureMap = this;
	}

	public void delete() {
		super.delete();
		destination.destinationOfFeatureMap = null;
	}
}
