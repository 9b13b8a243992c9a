/*
 * One preparation step bound from JSON: the action name plus parameters whose class Jackson picks
 * from that name. rename_column, delete_column, split and lookup get their own parameter classes;
 * any other name gets BasicActionParameters. getActionDescriptorList delegates to the parameters,
 * so each parameter class decides which column changes its step yields.
 */
package MITI.bridges.Talend.Import.entity.action;

import MITI.bridges.Talend.Import.PreparationImport;
import MITI.bridges.Talend.Import.entity.action.column.DeleteColumn;
import MITI.bridges.Talend.Import.entity.action.column.RenameColumn;
import MITI.bridges.Talend.Import.entity.action.column.Split;
import MITI.bridges.Talend.Import.entity.action.datablending.Lookup;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

import java.util.List;
import java.util.Set;

public class BaseAction {

	// steps that only remove rows and change no column
	public static Set<String> ignoredActions = Set.of("delete_empty", "delete_invalid", "delete_on_value");

	@JsonProperty("action")
	public String actionName;

	/**
	 * EXTERNAL_PROPERTY takes the type id from the sibling action key of the step object, and
	 * visible = true keeps that key bound into actionName as well.
	 */
	@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.EXTERNAL_PROPERTY, property = "action",
			visible = true, defaultImpl = BasicActionParameters.class)
	@JsonSubTypes({ @JsonSubTypes.Type(value = RenameColumn.class, name = "rename_column"),
			@JsonSubTypes.Type(value = DeleteColumn.class, name = "delete_column"),
			@JsonSubTypes.Type(value = Split.class, name = "split"),
			@JsonSubTypes.Type(value = Lookup.class, name = "lookup") })
	public BasicActionParameters parameters;

	public String getName() { return actionName; }

	public List<ActionDescriptor> getActionDescriptorList(PreparationImport importer) {
		// A step whose JSON has no parameters object leaves the field null, and this call then
		// throws NullPointerException.
		return parameters.getActionDescriptorList(importer);
	}
}
