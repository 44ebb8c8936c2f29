/*
 * A serializable record of one task's fields with no behavior, so it can be stored in Intents or
 * Bundles.
 */
package screen.time.control.focus;

import java.io.Serializable;

public final class StatsRecord implements Serializable {
    public long taskId;
    public long date;
    public int status;
    public int type;
    public long addTime;
    public int duration;
    public int interruptTimes;
    public long updateTime;
}
