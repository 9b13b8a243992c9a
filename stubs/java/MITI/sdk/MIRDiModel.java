// Stand-in for the MIR SDK.
package MITI.sdk;

import java.util.SortedSet;

public class MIRDiModel extends MIRModel {
	private final MIRDiDesignContent content = new MIRDiDesignContent();
	private final SortedSet<MIRSqlQuery> transformations = set();

	public MIRDiDesignContent getContent() { return content; }
	public SortedSet<MIRSqlQuery> getTransformations() { return transformations; }
	public void addTransformation(MIRSqlQuery query) { transformations.add(query); }
}
