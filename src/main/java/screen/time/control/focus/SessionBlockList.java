package screen.time.control.focus;

import java.io.Serializable;
import java.util.HashSet;

/**
 * One row of SessionBlockListRecord: the package names blocked while the session with
 * sessionCode runs. The set is stored as JSON text.
 */
public final class SessionBlockList implements Serializable {
    /**
     * Bound as the id column. A value of 0 becomes NULL through nullif in the insert SQL.
     */
    public int id;
    public Long addTime;
    public HashSet<String> blockedApps;
    public String identifier;
    public String sessionCode;
    public Long updateTime;
    public SessionBlockList(Long addTime, HashSet<String> blockedApps, String identifier, String sessionCode, Long updateTime) {
        this.addTime = addTime;
        this.blockedApps = blockedApps;
        this.identifier = identifier;
        this.sessionCode = sessionCode;
        this.updateTime = updateTime;
    }
}
