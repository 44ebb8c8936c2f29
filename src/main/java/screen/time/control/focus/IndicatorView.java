/*
 * Vertical list with one row per tag summary, each row showing a coloured dot, label, value and
 * percentage of a total; an empty list shows a single centred message instead. setItems clears the
 * view and rebuilds it through addItem, which picks each row's colour from a resource array by its
 * position.
 */
package screen.time.control.focus;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Locale;

public class IndicatorView extends LinearLayout {
    public final Context context;
    /**
     * Read once from cardColorListLight; addItem indexes it modulo 14, so the array needs at least
     * 14 entries.
     */
    public final int[] colors;

    public IndicatorView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
        this.colors = getResources().getIntArray(R.array.cardColorListLight);
        setOrientation(LinearLayout.VERTICAL);
    }

    public final void addEmptyView() {
        TextView l = new TextView(context);
        l.setText(context.getString(R.string.insight_emptyData));
        addView(l);

        // The layout params are read after addView because that is when LinearLayout assigns them;
        // before then getLayoutParams returns null.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) l.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        l.setGravity(Gravity.CENTER_HORIZONTAL);

        int dp = (int) (ViewUtils.dpToPx(context, 50.0F));
        l.setPadding(0, dp, 0, dp);


        l.setLayoutParams(params);
    }

    public final void addItem(int position, String label, String value, String percent) {
        // Colours wrap every 14 rows: position 14 reuses colors[0] and position 15 reuses
        // colors[1].
        int color = colors[position % 14];
        Context context = this.context;

        CircleView view = new CircleView(context, null);

        // The paint stays null unless a colour is set below; setWillNotDraw(false) makes this
        // layout run its onDraw.
        view.paint = null;
        view.radius = ViewUtils.dpToPx(view.getContext(), 6.0F);
        view.setWillNotDraw(false);

        LayoutInflater.from(context).inflate(R.layout.list_item_indicator, view, true);
        view.labelView = (TextView) view.findViewById(2131362183);
        view.valueView = (TextView) view.findViewById(2131362184);
        view.percentView = (TextView) view.findViewById(2131362185);

        // -1 leaves the item without a filled marker
        if (-1 != color) {
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setColor(color);
            paint.setStyle(Paint.Style.FILL);
            view.paint = paint;
        }

        view.labelView.setText(label);
        view.valueView.setText(value);
        view.percentView.setText(percent);
        addView(view);

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
        params.topMargin = (int) ViewUtils.dpToPx(context, 10.0F);
        params.bottomMargin = (int) ViewUtils.dpToPx(context, 10.0F);
        view.setLayoutParams(params);
    }

    public final void setItems(ArrayList<TagSummary> tags, int totalSeconds, boolean useDurationUnit) {
        removeAllViews();

        if (tags.isEmpty()) {
            addEmptyView();
            return;
        }

        for (int i = 0; i < tags.size(); i++) {
            // Duration mode reads duration, otherwise count; a duration is divided by 60 before
            // formatting, so 5400 is passed as 90.
            final int tagUnits = useDurationUnit ? tags.get(i).duration : tags.get(i).count;
            String unitText = (useDurationUnit ? ViewUtils.formatHoursMinutes(tagUnits / 60) : String.valueOf(tagUnits));
            String language = ViewUtils.systemLanguage;

            // The percentage is truncated, not rounded: 90 of 360 gives 25% and 1 of 3 gives 33%.
            addItem(i, tags.get(i).tagName
                    , unitText
                    , String.format(Locale.ROOT, "%1$d%%", (int) (((float) tagUnits / (float) totalSeconds) * 100))
            );
        }
    }
}
