/*
 * Handles a click on one tone thumbnail on the home screen. It restores the previously selected
 * thumbnail, highlights this one, sets the companion button's icon and swaps the looping
 * background sound. themeColorIds holds the normal image at i and the selected image at i + 4.
 * Sound state lives in the home activity's SoundPlayerHolder: mode is the chosen index, primary
 * the MediaPlayer and secondary the Context. Index 0 plays nothing; indices 1 to 3 each load one
 * raw resource.
 */
package screen.time.control.focus;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import java.io.IOException;
import java.util.ArrayList;

import holder.SoundPlayerHolder;
import support.CursorUtil;

public final class ToneSelectListener implements View.OnClickListener {
    public final int index;
    public final ImageButton button;
    public final HomeButtonsClickListener host;

    public ToneSelectListener(HomeButtonsClickListener host, int index, ImageButton imageButton) {
        this.host = host;
        this.index = index;
        button = imageButton;
    }

    @Override
    public final void onClick(View view) {
        int i = 0;

        HomeActivity home = host.activity;
        // Stops at the first other thumbnail that is selected and gives it back its normal image
        // and background; the clicked index is skipped.
        while (i < home.thumbnailButtons.size()) {
            ArrayList themeColor = home.themeColorIds;
            ArrayList thumbnailButtons = home.thumbnailButtons;
            if (i != index) {
                if (((ImageButton) thumbnailButtons.get(i)).isSelected()) {
                    ((ImageButton) thumbnailButtons.get(i)).setSelected(false);
                    ((ImageButton) thumbnailButtons.get(i)).setImageResource((Integer) themeColor.get(i));
                    ((ImageButton) thumbnailButtons.get(i)).setBackground(CursorUtil.getDrawable(home.getApplicationContext(), 2131231060));
                    break;
                }
            }
            i++;
        }

        ArrayList themeColor2 = home.themeColorIds;
        ArrayList thumbnailButtons2 = home.thumbnailButtons;
        // Clicking a thumbnail that is already selected leaves its look and the button icon
        // unchanged. Otherwise index 0 gets one button image and every other index gets the
        // second.
        if (!((ImageButton) thumbnailButtons2.get(index)).isSelected()) {
            ((ImageButton) thumbnailButtons2.get(index)).setSelected(true);
            ((ImageButton) thumbnailButtons2.get(index)).setImageResource((Integer) themeColor2.get(index + 4));
            ((ImageButton) thumbnailButtons2.get(index)).setBackground(CursorUtil.getDrawable(home.getApplicationContext(), 2131231057));
            ImageView imageView = button;
            if (index == 0) {
                imageView.setImageResource(2131230969);
            } else {
                imageView.setImageResource(2131230968);
            }
        }

        SoundPlayerHolder soundPlayer = home.soundPlayer;
        // A repeated click on the current tone keeps the existing player; for example, clicking
        // tone 2 twice prepares it only once.
        if (soundPlayer.mode != index) {
            soundPlayer.mode = index;
            MediaPlayer mediaPlayer = (MediaPlayer) soundPlayer.primary;
            // A player that is playing is stopped and reset before it is released.
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                ((MediaPlayer) soundPlayer.primary).stop();
                ((MediaPlayer) soundPlayer.primary).reset();
                ((MediaPlayer) soundPlayer.primary).release();
                soundPlayer.primary = null;
            }
            // A player still loading, or one that never played, is released too, so it can't
            // start after another tone was chosen.
            if (soundPlayer.primary != null) {
                ((MediaPlayer) soundPlayer.primary).release();
                soundPlayer.primary = null;
            }
            // Index 0 leaves primary null, which means silence. Indices 1 to 3 build an
            // android.resource URI from the package name and a raw resource id.
            if (index != 0) {
                soundPlayer.primary = new MediaPlayer();
                try {
                    if (index == 1) {
                        MediaPlayer mediaPlayer2 = (MediaPlayer) soundPlayer.primary;
                        Context context = (Context) soundPlayer.secondary;
                        Uri parse = Uri.parse("android.resource://" + ((Context) soundPlayer.secondary).getPackageName() + "/" + R.raw.alien_stranger_things_11);
                        mediaPlayer2.setDataSource(context, parse);
                    } else if (index == 2) {
                        MediaPlayer mediaPlayer3 = (MediaPlayer) soundPlayer.primary;
                        Context context2 = (Context) soundPlayer.secondary;
                        Uri parse2 = Uri.parse("android.resource://" + ((Context) soundPlayer.secondary).getPackageName() + "/" + R.raw.a_world_with_rock_10);
                        mediaPlayer3.setDataSource(context2, parse2);
                    } else if (index == 3) {
                        MediaPlayer mediaPlayer4 = (MediaPlayer) soundPlayer.primary;
                        Context context3 = (Context) soundPlayer.secondary;
                        Uri parse3 = Uri.parse("android.resource://" + ((Context) soundPlayer.secondary).getPackageName() + "/" + R.raw.stranger_things_4_10);
                        mediaPlayer4.setDataSource(context3, parse3);
                    }
                    ((MediaPlayer) soundPlayer.primary).setLooping(true);
                    ((MediaPlayer) soundPlayer.primary).setOnPreparedListener(new PlayerPreparedListener(soundPlayer));
                    ((MediaPlayer) soundPlayer.primary).prepareAsync();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

    }
}
