// Stand-in for the MIR SDK.
package MITI.sdk;

import java.util.SortedSet;

public class MIRModel extends MIRObject {
	private final SortedSet<MIRStoreConnection> sources = set(), destinations = set();
	private String author;

	public void addType(MIRType type) { }
	public SortedSet<MIRStoreConnection> getStoreConnections() { return contents(); }
	public void addStoreConnection(MIRStoreConnection store) { own(store); }
	public SortedSet<MIRStoreConnection> getSourceStoreConnections() { return sources; }
	public void addSourceStoreConnection(MIRStoreConnection store) { sources.add(store); }
	public SortedSet<MIRStoreConnection> getDestinationStoreConnections() { return destinations; }
	public void addDestinationStoreConnection(MIRStoreConnection store) { destinations.add(store); }
	public void setCreationTime(MIRDate time) { }
	public void setModificationTime(MIRDate time) { }
	public String getAuthor() { return author; }
	public void setAuthor(String author) { this.author = author; }
}
