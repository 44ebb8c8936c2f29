package holder;

/**
 * The white-noise player of Home: mode is the selected tone (0 is silence), primary the
 * MediaPlayer playing it and secondary the Context its sounds are read from.
 */
public final class SoundPlayerHolder {
    public int mode;
    public Object primary;
    public Object secondary;
}
