package gsonstream;

import java.io.IOException;

/**
 * Gson's MalformedJsonException under the name the app's JSON helpers (ChartHelper) catch; the thin
 * JsonReader throws it with the real com.google.gson.stream.MalformedJsonException as its cause.
 */
public final class MalformedJsonException extends IOException {
    public MalformedJsonException(Throwable cause) {
        super(cause.getMessage(), cause);
    }
}
