package screen.time.control.focus;

import java.io.Serializable;

/**
 * One row of TaskRecord: a run of a session. status is 1 for a run without pauses, 2 for one
 * with pauses and 3 for a stopped run.
 */
public final class TimerRecord implements Serializable {
    /**
     * The row id. Nothing sets it, and the update at the end of a run binds 0 in its place, so
     * it matches no row: a stored run keeps the status it was inserted with.
     */
    public long id;
    public Long addTime;
    public Long datetime;
    /** The session's name when the run started. */
    public String identifier;
    public String sessionCode;
    public int status;
    public String tagCode;
    public String tagName;
    public Long updateTime;
}
