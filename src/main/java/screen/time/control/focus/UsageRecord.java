/*
 * A plain serializable holder with no behavior. The timestamp is a boxed Long, so it can be null.
 */
package screen.time.control.focus;

import java.io.Serializable;
import java.util.HashSet;

public final class UsageRecord implements Serializable {
    public String name;
    public int count;
    public boolean locked;
    public Long timestamp;
    public HashSet tags;
    public boolean enabled;
    public int priority;
}
