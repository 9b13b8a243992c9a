// Stand-in for the MIR SDK.
package MITI.sdk;

import java.util.SortedSet;

public class MIRClassifierMap extends MIRObject {
	private final SortedSet<MIRQueryTable> sources = set();

	public void addSourceClassifier(MIRQueryTable table) { sources.add(table); }
	public boolean containsSourceClassifier(MIRQueryTable table) { return sources.contains(table); }
	public void addDestinationClassifier(MIRQueryTable table) { table.destinationOfClassifierMap = this; }
	public void addFeatureMap(MIRFeatureMap map) { own(map); }
}
