package gsonstream;

import java.io.IOException;
import java.io.Reader;

/**
 * Thin class: Gson's JsonReader under the name the app's JSON helpers (ChartHelper) use, handing on
 * to the real com.google.gson.stream.JsonReader. o is the strictness as the code sets it (1 lenient,
 * 2 legacy strict, Gson's default); it is handed on before each read. peek() gives the next token
 * as its JsonToken ordinal plus one (10 = END_DOCUMENT).
 */
public final class JsonReader {
    private final com.google.gson.stream.JsonReader reader;
    public int o = 2;

    public JsonReader(Reader in) {
        reader = new com.google.gson.stream.JsonReader(in);
    }

    public int peek() throws IOException {
        try {
            return get().peek().ordinal() + 1;
        } catch (com.google.gson.stream.MalformedJsonException e) {
            throw new MalformedJsonException(e);
        }
    }

    public com.google.gson.stream.JsonReader get() {
        reader.setLenient(o == 1);
        return reader;
    }
}
