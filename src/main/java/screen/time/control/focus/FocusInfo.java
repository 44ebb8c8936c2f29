package screen.time.control.focus;

/**
 * A plain holder for a name and a start and end position. It checks no range between them.
 */
public final class FocusInfo {
  public String name;
  public int startPosition;
  public int endPosition;
}
