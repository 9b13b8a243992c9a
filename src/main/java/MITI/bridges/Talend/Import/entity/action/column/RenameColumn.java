package MITI.bridges.Talend.Import.entity.action.column;

import MITI.bridges.Talend.Import.entity.action.BasicActionParameters;

/** rename_column: the column takes the new name. */
public class RenameColumn extends BasicActionParameters {
	public String new_column_name;

	/**
	 * Null if the JSON lacks new_column_name; there is no fallback to the old name.
	 */
	protected String getTgtColumnName() { return new_column_name; }
}
