/*
 * Wraps another Moshi adapter so JSON null reads as Java null and a null value writes as JSON
 * null, while every other value goes through the delegate.
 */
package app.json2;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;

public final class NullSafeJsonAdapter<T> extends JsonAdapter<T> {
	private final JsonAdapter<T> delegate;

	public NullSafeJsonAdapter(JsonAdapter<T> delegate) {
		this.delegate = delegate;
	}

	@Override
	public T fromJson(JsonReader reader) throws IOException {
		if (reader.peek() == JsonReader.Token.NULL) {
			// nextNull consumes the null token and returns null, so the delegate never sees it.
			return reader.nextNull();
		}
		return delegate.fromJson(reader);
	}

	@Override
	public void toJson(JsonWriter writer, T value) throws IOException {
		if (value == null) {
			writer.nullValue();
		} else {
			delegate.toJson(writer, value);
		}
	}

	@Override
	public String toString() {
		return delegate + ".nullSafe()";
	}


}
