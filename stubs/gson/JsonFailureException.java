package gson;

import com.google.gson.JsonParseException;

/**
 * Gson's parse failure under the name the app's JSON helpers (ChartHelper) use; it hands on to the
 * real com.google.gson.JsonParseException, the parent of Gson's syntax and I/O exceptions.
 */
public class JsonFailureException extends JsonParseException {
    public JsonFailureException(String message) {
        super(message);
    }

    public JsonFailureException(Throwable cause) {
        super(cause);
    }
}
