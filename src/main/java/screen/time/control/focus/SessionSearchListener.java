package screen.time.control.focus;

import android.widget.SearchView;

import app.session.tasks.TaskRunner;

public final class SessionSearchListener implements SearchView.OnQueryTextListener {
  public final ChoseSessionActivity activity;

  public SessionSearchListener(ChoseSessionActivity choseSessionActivity) {
    activity = choseSessionActivity;
  }

  @Override
  public boolean onQueryTextChange(String newText) {
    // Every keystroke starts a new thread for task 7, so searches can overlap. Returning false
    // leaves the SearchView default behaviour in place.
    new Thread(new TaskRunner(this, newText, 7, false)).start();
    return false;
  }

  @Override
  public boolean onQueryTextSubmit(String query) {
    // Submitting adds nothing. False lets SearchView handle it.
    return false;
  }
}
