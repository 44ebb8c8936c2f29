package gson;

import java.io.IOException;
import java.lang.reflect.Type;

import com.google.gson.reflect.TypeToken;

/**
 * Thin class: Gson under the name the app's JSON helpers (ChartHelper) use, handing on to the real
 * com.google.gson.Gson. g_2 is the indent its writers get ("" writes compact JSON, as a default Gson
 * does), f whether they escape HTML characters; getAdapter reads from, and toJson writes to, the
 * thin gsonstream reader and writer.
 */
public final class Gson {
    private final com.google.gson.Gson gson = new com.google.gson.Gson();
    public final String g_2 = "";
    public final boolean f = gson.htmlSafe();

    public <T> TypeAdapter<T> getAdapter(TypeToken<T> type) {
        return new TypeAdapter<>(gson.getAdapter(type));
    }

    public void toJson(Object src, Type type, gsonstream.JsonWriter writer) {
        gson.toJson(src, type, writer.get());
    }

    /**
     * Gson's type adapter, reading through the thin gsonstream.JsonReader.
     */
    public static final class TypeAdapter<T> {
        private final com.google.gson.TypeAdapter<T> adapter;

        TypeAdapter(com.google.gson.TypeAdapter<T> adapter) {
            this.adapter = adapter;
        }

        public T read(gsonstream.JsonReader reader) throws IOException {
            return adapter.read(reader.get());
        }
    }
}
