package screen.time.control.focus;

/**
 * TagSummary under the name InsightActivity's sample rows use: a tag's name, duration in seconds and
 * count, nothing of its own.
 */
public final class UsageEntry extends TagSummary {
    public UsageEntry(String tagName, int duration, int count) {
        super(tagName, duration, count);
    }
}
