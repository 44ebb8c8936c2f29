package screen.time.control.focus;

import java.io.Serializable;

/**
 * One row of TagRecord. Serializable so a tag can travel with its view and dialogs.
 */
public final class TagRecord implements Serializable {
    /**
     * Bound as the id column. A value of 0 becomes NULL through nullif in the insert SQL.
     */
    public int id;
    public final Long addTime;
    public final String code;
    public int status;
    public String tagName;
    public Long updateTime;
    public TagRecord(Long addTime, String code, int status, String tagName, Long updateTime) {
        this.addTime = addTime;
        this.code = code;
        this.status = status;
        this.tagName = tagName;
        this.updateTime = updateTime;
    }
}
