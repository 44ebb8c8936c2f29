/*
 * Sets up the process at start: it initializes the dialog library and its global style, then the
 * database, and opens the welcome screen on first launch. It also gives blockList a fresh empty
 * list and sets counter.
 */
package screen.time.control.focus;

import android.content.Intent;
import android.content.SharedPreferences;

import com.kongzue.dialogx.interfaces.BaseDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import com.kongzue.dialogx.DialogX;
import styles.DefaultStyle;

public class Application extends android.app.Application {
    public List blockList;
    public final AtomicInteger counter = new AtomicInteger(-1);

    @Override
    public final void onCreate() {
        super.onCreate();
        blockList = null;

        BaseDialog.init(this);
        DialogX.globalStyle = new DefaultStyle();

        AppDatabase.initialize(this);

        SharedPreferences sharedPreferences = getSharedPreferences("app_prefs", 0);
        // isFirstLaunch is true when the key is absent, so a fresh install opens the welcome
        // screen; this method never writes the flag.
        boolean isFirstLaunch = sharedPreferences.getBoolean("isFirstLaunch", true);
        if (isFirstLaunch) {
            Intent intent = new Intent(this, WelcomeActivity.class);
            // FLAG_ACTIVITY_NEW_TASK is required to start an activity from a non-activity context
            // such as the Application.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
        blockList = new ArrayList();
        counter.set(821371245);
    }

    @Override
    public final void onTerminate() {
        super.onTerminate();
        // Android calls onTerminate only in emulated processes, so on real devices this stop is
        // not reached.
        stopService(new Intent(this, TimerService.class));
    }
}
