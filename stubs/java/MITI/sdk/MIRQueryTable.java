// Stand-in for the MIR SDK.
package MITI.sdk;

import java.util.SortedSet;

public class MIRQueryTable extends MIRObject {
	MIRClassifierMap destinationOfClassifierMap;

	public SortedSet<MIRFeature> getFeatures() { return contents(); }
	public int getFeatureCount() { return getFeatures().size(); }
	public void addFeature(MIRFeature feature) { own(feature); }
	public void addFeatureUniqueName(MIRFeature feature) { own(feature); } // no clash here to number
	public void addFlatFileDescriptor(MIRDelimitedFileDescriptor descriptor) { }
	public MIRClassifierMap getDestinationOfClassifierMap() { return destinationOfClassifierMap; }
}
