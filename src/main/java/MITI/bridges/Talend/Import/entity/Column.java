/*
 * Jackson-bound dataset column: its id, name and native type string.
 */
package MITI.bridges.Talend.Import.entity;

public class Column {
	public String id, name, type;

	public String getId() { return id; }
	public String getName() { return name; }
	public String getType() { return type; }
}
