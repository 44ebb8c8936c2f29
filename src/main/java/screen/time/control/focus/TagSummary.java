package screen.time.control.focus;

/**
 * A tag's focus total in a period: its name, the summed duration in seconds and the number of focus
 * rows.
 */
public class TagSummary {
    public final String tagName;
    public final int duration;
    public final int count;

    public TagSummary(String tagName, int duration, int count) {
        this.tagName = tagName;
        this.duration = duration;
        this.count = count;
    }
}
