/*
 * Jackson binds the preparation details JSON into these public fields, so each field name must
 * match its JSON key.
 */
package MITI.bridges.Talend.Import.entity;

import MITI.bridges.Talend.Import.entity.action.BaseAction;

import java.util.List;

public class Preparation implements IPreparation {
	/**
	 * author is read from the JSON key author but returned by getAuthorId.
	 */
	public String id, name, dataSetId, author;
	/**
	 * Long rather than long, so an absent date stays null instead of becoming 0.
	 */
	public Long creationDate, lastModificationDate;
	public List<BaseAction> actions;

	public String getId() { return id; }
	public String getName() { return name; }
	public String getDataSetId() { return dataSetId; }
	public String getAuthorId() { return author; }
	public Long getCreationDate() { return creationDate; }
	public Long getLastModificationDate() { return lastModificationDate; }
	public List<BaseAction> getActions() { return actions; }
}
