/*
 * Looks up a preparation and a dataset's metadata by id; DataPreparationClient implements it over
 * a URL.
 */
package MITI.bridges.Talend.Import.client;

import MITI.bridges.Talend.Import.entity.IDatasetMetadata;
import MITI.bridges.Talend.Import.entity.IPreparation;

public interface IDataPreparationClient {
	IPreparation getPreparation(String id);
	IDatasetMetadata getDatasetMetadata(String id);
}
