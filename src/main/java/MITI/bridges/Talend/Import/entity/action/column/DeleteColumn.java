/*
 * Parameters of delete_column: the single descriptor for the step's column is marked Delete
 * instead of UpdateSource, all else as in the base class.
 */
package MITI.bridges.Talend.Import.entity.action.column;

import MITI.bridges.Talend.Import.entity.action.ActionDescriptor.ActionType;
import MITI.bridges.Talend.Import.entity.action.BasicActionParameters;

/** delete_column: the column leaves the result. */
public class DeleteColumn extends BasicActionParameters {
	protected ActionType getActionType() { return ActionType.Delete; }
}
