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

    // Filled by the proportion loader (TaskRunner) and drawn by BackgroundTask: per tag and per
    // session, the summaries, one pie entry per duration and per count, and their totals.
    public int totalDuration;
    public ArrayList tagSummaries;
    public ArrayList tagDurationEntries;
    public ArrayList tagCountEntries;
    public int sessionTotalDuration;
    public int sessionTotalCount;
    public ArrayList sessionInfos;
    public ArrayList sessionDurationEntries;
    public ArrayList sessionCountEntries;
}
