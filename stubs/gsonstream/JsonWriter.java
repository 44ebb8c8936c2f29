package gsonstream;

import java.io.Writer;

/**
 * Thin class: Gson's JsonWriter under the name the app's JSON helpers (ChartHelper) use, handing on
 * to the real com.google.gson.stream.JsonWriter. q sets the indent, r the strictness (1 lenient);
 * i (escape HTML) and k (write nulls) are set as fields and handed on before the writer is used.
 */
public final class JsonWriter {
    private final com.google.gson.stream.JsonWriter writer;
    public boolean i = true;
    public boolean k = false;

    public JsonWriter(Writer out) {
        writer = new com.google.gson.stream.JsonWriter(out);
    }

    public void q(String indent) {
        writer.setIndent(indent);
    }

    public void r(int strictness) {
        writer.setLenient(strictness == 1);
    }

    public com.google.gson.stream.JsonWriter get() {
        writer.setHtmlSafe(i);
        writer.setSerializeNulls(k);
        return writer;
    }
}
