// Stand-in for the MIR SDK.
package MITI.sdk;

import java.util.SortedSet;

public class MIRSqlQuery extends MIRObject {
	private final SortedSet<MIRQueryTable> inputs = set(), outputs = set();

	public SortedSet<MIRQueryTable> getInputTransformationDataSets() { return inputs; }
	public void addInputTransformationDataSet(MIRQueryTable table) { inputs.add(table); }
	public SortedSet<MIRQueryTable> getOutputTransformationDataSets() { return outputs; }
	public void addOutputTransformationDataSet(MIRQueryTable table) { outputs.add(table); }
	public void addOutputTransformationDataSetUniqueName(MIRQueryTable table) { outputs.add(table); } // no clash here
	public void addClassifierMap(MIRClassifierMap map) { own(map); }
}
