/*
 * Shows the summary of a finished session from the launching intent's "update" bundle, writes each
 * number into its DataCellView, and wires both buttons to listeners that carry an intent to
 * HomeActivity. Without that bundle the layout is shown unfilled and no click listeners are set.
 */
package screen.time.control.focus;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

public class EndedSessionActivity extends p1.e_2 {



    public final static int DEFAULT_VALUE = 0;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_session_ended);

        Intent intent = getIntent();
        Bundle bundle = intent.getBundleExtra("update");

        if(bundle != null) {
            TextView sessionTagView = findViewById(R.id.session_tag);
            DataCellView focusMinutesView = findViewById(R.id.focus_time);
            DataCellView breakMinutesView = findViewById(R.id.break_time);
            DataCellView failureMinutesView = findViewById(R.id.failure_time);
            DataCellView perfectTomatoView = findViewById(R.id.perfect_tomato);
            DataCellView interruptionTimesView = findViewById(R.id.interruption_count);
            TextView changeTagButton = findViewById(R.id.change_tag_button);
            TextView backHomeButton = findViewById(R.id.GoProActivity);
            // both buttons share one intent
            Intent homeIntent = new Intent(this, HomeActivity.class);
            // SINGLE_TOP reuses a HomeActivity already at the top of the task instead of stacking
            // another.
            homeIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            changeTagButton.setOnClickListener(
                    new SessionIntentClickListener(
                            this,
                            homeIntent,
                            0
                    )
            );
            backHomeButton.setOnClickListener(
                    new SessionIntentClickListener(
                            this,
                            homeIntent,
                            1
                    )
            );
            String sessionTag = bundle.getString("session_tag");
            // Bundle.getInt returns 0 for a missing key, so absent stats show as zero.
            int focusTime = bundle.getInt("focus_time");
            int breakTime = bundle.getInt("break_time");
            int failureTime = bundle.getInt("failure_time");
            int perfectTomato = bundle.getInt("perfect_tomato");
            int hurtTomato = bundle.getInt("hurt_tomato");
            int interruptionCount = bundle.getInt("interruption_times");

            sessionTagView.setText(sessionTag);
            // Integer division by 60 drops the remainder before formatting: 150 becomes 2 and 59
            // becomes 0.
            focusMinutesView.setValue1WithTime(focusTime / 60);
            breakMinutesView.setValue1WithTime(breakTime / 60);
            failureMinutesView.setValue1WithTime(failureTime / 60);
            perfectTomatoView.setValue1(perfectTomato);
            // The hurt count goes into the same cell's unit view, next to the perfect count.
            perfectTomatoView.setValue2(hurtTomato);
            interruptionTimesView.setValue1(interruptionCount);
        }
    }
}
