/*
 * Lists sessions and lets the user add, edit or remove them through NewSessionActivity, started
 * with request code 10. onCreate sets up the lists, search and click listeners, then loads data on
 * a background thread. Results come back through onActivityResult: an index of -1 with a session
 * appends it and persists it on a new thread; an existing index replaces the entry, or removes it
 * from both lists when no session is returned. The state read in onResume decides whether more
 * than five sessions may be created.
 */
package screen.time.control.focus;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.SearchView;

import androidx.recyclerview.widget.RecyclerView;

import ui.sheet.DeferredAction;
import app.session.tasks.TaskRunner;

import java.util.ArrayList;
import java.util.List;

public class ChoseSessionActivity extends base.BaseActivity implements SessionObserver, ClickCallback {
    public static final int FLAG_NONE = 0;
    
    public RecyclerView recyclerView;
    public SessionListAdapter sessionState;
    public SearchView searchView;
    public int state;
    public List sessions;
    public ArrayList sessionNames;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        
        // Only results from the create or edit screen with RESULT_OK change the list.
        if (requestCode == 10 && resultCode == RESULT_OK) {
            SessionRecord session = (SessionRecord) data.getSerializableExtra("session");
            int index = data.getIntExtra("index", -1);
            
            if (index != -1) {
                if (session != null) {
                    this.sessions.set(index, session);
                    SessionListAdapter adapter = this.sessionState;
                    adapter.a.c(index);
                } else {
                    this.sessions.remove(index);
                    // Both lists are trimmed at the same index so names stay aligned with
                    // sessions.
                    this.sessionNames.remove(index);
                    SessionListAdapter adapter = this.sessionState;
                    adapter.a.d(index);
                }
            } else if (session != null) {
                this.sessions.add(session);
                // Persisting runs on a separate thread so the activity's thread is not used for
                // the write.
                Thread thread = new Thread(new TaskRunner(this, session, 5, false));
                thread.start();
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Both buttons reach the same handler; their listeners are throttled in onCreate.
        if (id == 2131361906 || id == 2131361952) {
            onClickCreateNewSession(v);
        }
    }

    public void onClickCreateNewSession(View view) {
        // The two conditions are the same for an int state: creation is allowed when state is at
        // least 1 or fewer than five sessions exist. With state 0 and four sessions the editor
        // opens; with five, the limit dialog is shown.
        if (this.state > 0 || this.sessions.size() < 5) {
            if (this.state >= 1 || this.sessions.size() < 5) {
                Intent i = new Intent(this, NewSessionActivity.class);
                startActivityForResult(i, 10);
            }
        } else {
            String text = getString(2131886462);
            String message = getString(2131886359);
            String okText = getString(2131886180);
            String cancelText = getString(2131886099);
            
            dialog.DialogBuilder dialogBuilder = new dialog.DialogBuilder(text, message, okText, cancelText);
            SessionLimitListener listener = new SessionLimitListener(this, 3);
            dialogBuilder.okListener = listener;
            dialogBuilder.show();
        }
    }

    /**
     * Closes with RESULT_OK and an empty intent, so the caller gets no session data.
     */
    public void onClickExit(View view) {
        Intent result = new Intent();
        setResult(RESULT_OK, result);
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131558435);
        
        this.recyclerView = (RecyclerView) findViewById(2131361955);
        this.searchView = (SearchView) findViewById(2131361956);
        
        this.searchView.setOnClickListener(new SearchViewClickListener(5, this));
        this.searchView.setOnQueryTextListener(new SessionSearchListener(this));
        
        this.sessions = new ArrayList();
        this.sessionNames = new ArrayList();
        
        findViewById(2131361952).setOnClickListener(new ThrottledClickListener(this));
        findViewById(2131361906).setOnClickListener(new ThrottledClickListener(this));
        findViewById(2131361954).setOnClickListener(new listeners.IndexedClickListener(4, this));
        
        this.recyclerView.addItemDecoration(new BottomSpacingDecoration((int) CommonUtils.dpToPx(this, 16.0F)));
        
        // Sessions are loaded off the UI thread; the lists must already exist before this starts.
        Thread loadTask = new Thread(new DeferredAction(26, this));
        loadTask.start();
    }

    @Override
    public final void onPause() {
        super.onPause();
        this.searchView.clearFocus();
        
        // Clearing focus alone may leave the keyboard open, so it is hidden explicitly when the
        // service exists.
        InputMethodManager imm = (InputMethodManager) getSystemService("input_method");
        if (imm != null) {
            int hideFlags = 0;
            imm.hideSoftInputFromWindow(this.searchView.getWindowToken(), hideFlags);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Re-read on every resume so the limit check always uses the current application counter;
        // one specific value is replaced by another before use.
        int currentState = ((Application) getApplication()).counter.get();
        this.state = currentState;
        if (this.state == 821371245) {
            this.state = 12837182;
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onStop() {
        super.onStop();
    }
}
