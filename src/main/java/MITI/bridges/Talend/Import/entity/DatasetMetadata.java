/*
 * Dataset metadata bound from the metadata object of the server's response: dataset name, format
 * guess and columns, read through IDatasetMetadata.
 */
package MITI.bridges.Talend.Import.entity;

import java.util.List;

public class DatasetMetadata implements IDatasetMetadata {
	public String name, formatGuess;
	public List<Column> columns;

	public String getName() { return name; }
	public String getFormatGuess() { return formatGuess; }
	public List<Column> getColumns() { return columns; }
}
