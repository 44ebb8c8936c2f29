package screen.time.control.focus;

/**
 * A session's name with its focus duration in seconds and its number of focus rows.
 */
public final class FocusInfo {
  public String name;
  public int duration;
  public int count;
}
