/*
 * Parameters of split: yields limit NewColumn descriptors, each fed by the split column and typed
 * as string through the importer.
 */
package MITI.bridges.Talend.Import.entity.action.column;

import MITI.bridges.Talend.Import.PreparationImport;
import MITI.bridges.Talend.Import.entity.action.ActionDescriptor;
import MITI.bridges.Talend.Import.entity.action.ActionDescriptor.ActionType;
import MITI.bridges.Talend.Import.entity.action.BasicActionParameters;

import java.util.ArrayList;
import java.util.List;

/** split: limit new string columns after the column. */
public class Split extends BasicActionParameters {
	public String separator;
	public int limit;

	public List<ActionDescriptor> getActionDescriptorList(PreparationImport importer) {
		List<ActionDescriptor> list = new ArrayList<ActionDescriptor>();
		// New columns are numbered 1 to limit. An absent limit binds as 0 and yields an empty
		// list. Column full_name with limit 2 gives full_name_split_1 and full_name_split_2.
		for (int i = 1; i <= limit; i++) {
			ActionDescriptor d = new ActionDescriptor(ActionType.NewColumn, column_id, column_name);
			d.setTgtColumnName(column_name + "_split_" + i);
			// For a space separator this reads full_name, ' '.
			d.setOperationParameters(column_name + ", '" + separator + "'");
			// A separate type is made through the importer for each new column.
			d.tgtColumnType = importer.importType("string", 0, 0, null);
			list.add(d);
		}
		return list;
	}
}
