/*
 * Describes one column change taken from a preparation step: its kind, the column it acts on, the
 * source columns, and the result's name, type and operation text. The constructor seeds the action
 * column name, the operation parameters and the target name all with the column's name. Callers
 * then overwrite whatever differs, as Split and RenameColumn do for the target name.
 */
package MITI.bridges.Talend.Import.entity.action;

import MITI.sdk.MIRType;

import java.util.List;

/** A step on one column; with its name empty, %s in parameters and target stands for it. */
public class ActionDescriptor {
	public enum ActionType { UpdateSource, Delete, NewColumn }

	public ActionType actionType;
	public String actionOnColumnId;
	public List<String> sourceColumnIds;
	/**
	 * Stays null unless a caller sets it, as Split does with a string type.
	 */
	public MIRType tgtColumnType;
	private String actionOnColumnName, operationParameters, tgtColumnName;

	public ActionDescriptor(ActionType actionType, String columnId, String columnName) {
		this.actionType = actionType;
		actionOnColumnId = columnId;
		// List.of gives an immutable one-element list and throws NullPointerException for a null
		// columnId, so callers must pass an id.
		sourceColumnIds = List.of(columnId);
		// For example, a rename of name to full_name later sets the target to full_name, while the
		// other two keep name.
		actionOnColumnName = operationParameters = tgtColumnName = columnName;
	}

	public String getActionOnColumnName() { return actionOnColumnName; }
	public void setActionOnColumnName(String name) { actionOnColumnName = name; }
	public String getOperationParameters() { return operationParameters; }
	public void setOperationParameters(String parameters) { operationParameters = parameters; }
	public String getTgtColumnName() { return tgtColumnName; }
	public void setTgtColumnName(String name) { tgtColumnName = name; }
}
