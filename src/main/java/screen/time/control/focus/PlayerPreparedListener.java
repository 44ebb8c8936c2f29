package screen.time.control.focus;

import android.media.MediaPlayer;

/**
 * MediaPlayer.OnPreparedListener that starts playback once the player is ready.
 *
 * Holds a reference to the holder of the player so it can start
 * that player when prepared fires.
 */
public final class PlayerPreparedListener implements MediaPlayer.OnPreparedListener {

    public final holder.SoundPlayerHolder playerHolder;

    public PlayerPreparedListener(holder.SoundPlayerHolder playerHolder) {
        this.playerHolder = playerHolder;
    }

    /**
     * Starts the holder's player, not necessarily mp. The cast fails if the holder's field is not
     * a MediaPlayer.
     */
    @Override
    public final void onPrepared(MediaPlayer mp) {
        ((MediaPlayer) playerHolder.primary).start();
    }
}
