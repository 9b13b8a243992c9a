/*
 * Read-only view of a preparation: id, name, the dataset it starts from, author, creation and
 * change times as Long, and its list of steps.
 */
package MITI.bridges.Talend.Import.entity;

import MITI.bridges.Talend.Import.entity.action.BaseAction;

import java.util.List;

public interface IPreparation {
	String getId();
	String getName();
	String getDataSetId();
	String getAuthorId();
	Long getCreationDate();
	Long getLastModificationDate();
	List<BaseAction> getActions();
}
