package sound;

/**
 * The name HomeActivity creates its white-noise player holder under: the holder.SoundPlayerHolder
 * that ToneSelectListener and PlayerPreparedListener work on.
 */
public final class SoundPlayerHolder extends holder.SoundPlayerHolder {
}
