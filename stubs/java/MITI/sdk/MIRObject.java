// Stand-in for the MIR SDK.
package MITI.sdk;

import java.util.Comparator;
import java.util.SortedSet;
import java.util.TreeSet;

public class MIRObject {
	private static int created;
	final int order = created++;
	private String name, nativeId, nativeType;
	MIRObject parent;
	private final SortedSet<MIRObject> contents = set();

	public String getName() { return name; }
	public void setName(String name) { this.name = name; }
	public String getNativeId() { return nativeId; }
	public void setNativeId(String nativeId) { this.nativeId = nativeId; }
	public String getNativeType() { return nativeType; }
	public void setNativeType(String nativeType) { this.nativeType = nativeType; }
	public void setDescription(String description) { }
	public MIRObject getParent() { return parent; }
	public int getElementType() { return 0; }

	public void delete() {
		parent.contents.remove(this);
	}

	// or gives the one held
	public MIRObject addOrFind(MIRObject child, String name) {
		for (MIRObject held : contents) {
			if (held.getClass() == child.getClass() && held.name.equals(name)) {
				return held;
			}
		}
		child.name = name;
		return own(child);
	}

	<T extends MIRObject> T own(T child) {
		child.parent = this;
		contents.add(child);
		return child;
	}

	@SuppressWarnings("unchecked")
	<T extends MIRObject> SortedSet<T> contents() {
		return (SortedSet<T>) contents;
	}

	static <T extends MIRObject> SortedSet<T> set() {
		return new TreeSet<T>(Comparator.comparingInt(o -> o.order));
	}
}
