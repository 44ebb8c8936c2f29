package holder;

/**
 * The white-noise player of Home: mode is the selected tone (0 is silence), primary the
 * MediaPlayer playing it and secondary the Context its sounds are read from. AppDatabase_Impl
 * fills one with mode 1 as the database's open-helper callback: primary the DatabaseConfiguration,
 * secondary the schema helper (framework.FrameworkSqliteOpenHelper builds Room's RoomOpenHelper
 * from them).
 */
public class SoundPlayerHolder {
    public int mode;
    public Object primary;
    public Object secondary;
}
