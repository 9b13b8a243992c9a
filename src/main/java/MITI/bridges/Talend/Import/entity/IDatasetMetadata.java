/*
 * Read-only view of a dataset's name, format guess and column list.
 */
package MITI.bridges.Talend.Import.entity;

import java.util.List;

public interface IDatasetMetadata {
	String getName();
	String getFormatGuess();
	List<Column> getColumns();
}
