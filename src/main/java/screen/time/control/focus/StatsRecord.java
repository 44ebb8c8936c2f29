package screen.time.control.focus;

import java.io.Serializable;

/**
 * Java serialization writes these field names and types, so keep them stable.
 */
public final class StatsRecord implements Serializable {
    public long startTime;
    public long endTime;
    public int focusCount;
    public int breakCount;
    public long pauseTime;
    public int sessionCount;
    public int interruptCount;
    public long lastUpdated;
}
