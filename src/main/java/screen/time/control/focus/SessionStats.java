package screen.time.control.focus;

import java.util.ArrayList;

/**
 * Holds aggregate counts and lists; every list stays null until assigned.
 */
public final class SessionStats {
    public int totalCount;
    public int totalTime;
    public int failureCount;
    public int interruptCount;
    public ArrayList sessionList;
    public ArrayList tagList;
    public ArrayList appList;
    public ArrayList blockList;
    public ArrayList focusList;
    public ArrayList breakList;
}
