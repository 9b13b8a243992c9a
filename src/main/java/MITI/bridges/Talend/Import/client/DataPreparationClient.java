/*
 * Fetches a preparation and a dataset's metadata as JSON and binds them to the entity classes with
 * Jackson. Both getters build a path under serverUrl and go through read. read opens the URL
 * itself, so a file: URL over a folder of JSON files serves as well as an http: server.
 */
package MITI.bridges.Talend.Import.client;

import MITI.bridges.Talend.Import.entity.DatasetMetadata;
import MITI.bridges.Talend.Import.entity.IDatasetMetadata;
import MITI.bridges.Talend.Import.entity.IPreparation;
import MITI.bridges.Talend.Import.entity.Preparation;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.ObjectReader;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URL;

/** The server's REST API at an http: or file: URL. */
public class DataPreparationClient implements IDataPreparationClient {
	/**
	 * Unknown properties are ignored, so JSON keys the entity classes don't declare are dropped
	 * instead of failing the read.
	 */
	private final ObjectMapper mapper = new ObjectMapper().disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES);
	private final String serverUrl;

	public DataPreparationClient(String serverUrl) { this.serverUrl = serverUrl; }

	public IPreparation getPreparation(String id) {
		// For example, id customers-prep reads serverUrl +
		// "/api/preparations/customers-prep/details"; the id is appended as given.
		return read("/api/preparations/" + id + "/details", mapper.readerFor(Preparation.class));
	}

	public IDatasetMetadata getDatasetMetadata(String id) {
		// at("/metadata") binds only the metadata object inside the response body to
		// DatasetMetadata.
		return read("/api/datasets/" + id + "/metadata", mapper.readerFor(DatasetMetadata.class).at("/metadata"));
	}

	// null for what the server lacks
	private <T> T read(String path, ObjectReader reader) {
		// try-with-resources closes the stream whether reading succeeds or throws.
		try (InputStream in = new URL(serverUrl + path).openStream()) {
			return reader.readValue(in);
		} catch (FileNotFoundException e) {
			return null;
		} catch (IOException e) {
			// Other I/O and Jackson parse errors, whose exceptions extend IOException, are
			// rethrown unchecked, so the interface methods need no throws clause.
			throw new UncheckedIOException(e);
		}
	}
}
