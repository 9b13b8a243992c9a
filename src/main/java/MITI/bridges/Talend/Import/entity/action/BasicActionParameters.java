/*
 * Parameters common to every step, and the whole set for any unregistered action. They yield at
 * most one descriptor, for the step's own column. Subclasses change only its kind or its target
 * name through the two protected hooks.
 */
package MITI.bridges.Talend.Import.entity.action;

import MITI.bridges.Talend.Import.PreparationImport;
import MITI.bridges.Talend.Import.entity.action.ActionDescriptor.ActionType;

import java.util.ArrayList;
import java.util.List;

/** Also all that an unregistered action gets. */
public class BasicActionParameters {
	public String column_id, column_name, scope;

	// a change of the step's column, fed by it
	public List<ActionDescriptor> getActionDescriptorList(PreparationImport importer) {
		List<ActionDescriptor> list = new ArrayList<ActionDescriptor>();
		// Without a column id no descriptor is made, and the list comes back empty.
		if (column_id != null) {
			ActionDescriptor d = new ActionDescriptor(getActionType(), column_id, column_name);
			// Goes through the hook, so a subclass's target name, such as RenameColumn's new name,
			// replaces the column name the constructor set.
			d.setTgtColumnName(getTgtColumnName());
			list.add(d);
		}
		return list;
	}

	protected ActionType getActionType() { return ActionType.UpdateSource; }
	protected String getTgtColumnName() { return column_name; }
}
