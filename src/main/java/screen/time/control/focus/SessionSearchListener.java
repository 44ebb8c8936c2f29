package screen.time.control.focus;

import android.widget.SearchView;

import app.session.tasks.TaskRunner;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class SessionSearchListener implements SearchView.OnQueryTextListener {
  public final ChoseSessionActivity activity;
  /** One worker thread runs the searches one after another, in the order they were typed. */
  public final ExecutorService searches = Executors.newSingleThreadExecutor(task -> {
    Thread thread = new Thread(task);
    thread.setDaemon(true);
    return thread;
  });

  public SessionSearchListener(ChoseSessionActivity choseSessionActivity) {
    activity = choseSessionActivity;
  }

  @Override
  public boolean onQueryTextChange(String newText) {
    // Every keystroke queues task 7, so the last query's result is shown last. Returning false
    // leaves the SearchView default behaviour in place.
    searches.execute(new TaskRunner(this, newText, 7, false));
    return false;
  }

  @Override
  public boolean onQueryTextSubmit(String query) {
    // Submitting adds nothing. False lets SearchView handle it.
    return false;
  }
}
