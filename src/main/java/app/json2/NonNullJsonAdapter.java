/*
 * Wraps another Moshi adapter and rejects JSON null in both directions, throwing JsonDataException
 * with the reader or writer path instead of passing null to the delegate.
 */
package app.json2;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;

public final class NonNullJsonAdapter<T> extends JsonAdapter<T> {
	private final JsonAdapter<T> delegate;

	public NonNullJsonAdapter(JsonAdapter<T> delegate) {
		this.delegate = delegate;
	}

	@Override
	public T fromJson(JsonReader reader) throws IOException {
		// peek does not consume the token, so the delegate still reads the value from its start.
		if (reader.peek() == JsonReader.Token.NULL) {
			throw new JsonDataException("Unexpected null at " + reader.getPath());
		} else {
			return delegate.fromJson(reader);
		}
	}

	@Override
	public void toJson(JsonWriter writer, T value) throws IOException {
		if (value == null) {
			throw new JsonDataException("Unexpected null at " + writer.getPath());
		}
		delegate.toJson(writer, value);
	}

	@Override
	public String toString() {
		return delegate + ".nonNull()";
	}


}
