/*
 * Shows one row per session that also has a duration: a tag chip tinted in the session's color,
 * the name, and the total duration as hh:mm:ss. d builds a SessionViewHolder from item_session,
 * and c fills it for one position from the parallel sessions and durations lists, which must line
 * up index by index. Tapping the select icon returns that session through SessionSelectListener;
 * tapping the row goes to a SessionEditClickListener wrapped in a ThrottledClickListener.
 */
package screen.time.control.focus;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class SessionListAdapter extends d0.A_2 {
    public final List sessions;
    public final List durations;
    /**
     * Typed as SessionObserver; the constructor stores the ChoseSessionActivity here, and
     * SessionSelectListener casts it back.
     */
    public final SessionObserver activity;

    public SessionListAdapter(List sessions, ArrayList durations, ChoseSessionActivity activity) {
        this.sessions = sessions;
        this.durations = durations;
        this.activity = activity;
    }

    @Override
    public final int a() {
        // A row shows once its duration is there too (a new session's comes from a worker thread).
        return Math.min(this.sessions.size(), this.durations.size());
    }

    @Override
    public final void c(d0.Y_2 holder, int position) {
        SessionViewHolder sessionHolder = (SessionViewHolder) holder;
        String colorStr = ((SessionRecord)this.sessions.get(position)).color;
        String language = CommonUtils.systemLanguage;
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so every
        // session needs a valid color.
        int colorInt = Color.parseColor(colorStr);
        V0.e_2 cornerShape = new V0.e_2(0);
        V0.e_2 corner2 = new V0.e_2(0);
        V0.e_2 corner3 = new V0.e_2(0);
        V0.e_2 corner4 = new V0.e_2(0);
        A.e_2 edge = A.e_2.q(0);
        V0.j_2.b(edge);
        V0.j_2.b(edge);
        V0.j_2.b(edge);
        V0.j_2.b(edge);
        // Four equal 16f values fill the e to h slots of the V0.k_2, along with one shared edge
        // value and four V0.e_2 values, and V0.g is built from it.
        V0.a_2 size1 = new V0.a_2(16.0f);
        V0.a_2 size2 = new V0.a_2(16.0f);
        V0.a_2 size3 = new V0.a_2(16.0f);
        V0.a_2 size4 = new V0.a_2(16.0f);
        V0.k_2 ksb = new V0.k_2(0);
        ksb.a = edge;
        ksb.b = edge;
        ksb.c = edge;
        ksb.d = edge;
        ksb.e = size1;
        ksb.f = size2;
        ksb.g = size3;
        ksb.h = size4;
        ksb.i = cornerShape;
        ksb.j = corner2;
        ksb.k = corner3;
        ksb.l = corner4;
        V0.g mb = new V0.g(ksb);
        // The same color fills the chip at alpha 16 of 255 and colors its text at full strength,
        // so the text stands out on a faint background.
        mb.k(android.content.res.ColorStateList.valueOf(colorInt));
        mb.setAlpha(16);
        sessionHolder.tagView.setBackground((android.graphics.drawable.Drawable)mb);
        android.content.res.ColorStateList textColor = ColorStateList.valueOf(colorInt);
        sessionHolder.tagView.setTextColor(textColor);
        String tagText = ((SessionRecord)this.sessions.get(position)).tag;
        sessionHolder.tagView.setText(tagText);
        String nameText = ((SessionRecord)this.sessions.get(position)).name;
        sessionHolder.nameView.setText(nameText);
        // Durations are whole seconds: e.g. 3725 gives 1 h, 2 min and 5 s, shown as "01:02:05";
        // past 99 hours the hour field just grows wider.
        int durVal = ((Integer)this.durations.get(position)).intValue();
        int hr = durVal / 3600;
        int min = durVal % 3600 / 60;
        int sec = durVal % 60;
        String formatted = String.format(Locale.ROOT, "%02d:%02d:%02d", Integer.valueOf(hr), Integer.valueOf(min), Integer.valueOf(sec));
        sessionHolder.durationView.setText(formatted);
        View selectBtn = (View)sessionHolder.selectButton;
        selectBtn.setContentDescription("click to select");
        // The listener keeps the holder, not the position, and reads the position only when
        // clicked.
        SessionSelectListener selectListener = new SessionSelectListener(this, sessionHolder);
        selectBtn.setOnClickListener(selectListener);
        SessionEditClickListener listener = new SessionEditClickListener(this, sessionHolder, 19, false);
        View containerView = (View)sessionHolder.container;
        ThrottledClickListener throttled = new ThrottledClickListener(listener);
        containerView.setOnClickListener(throttled);
    }

    @Override
    public final d0.Y_2 d(RecyclerView parent) {
        View inflated = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_session, parent, false);
        SessionViewHolder holder = new SessionViewHolder(inflated);
        holder.container = (RelativeLayout) inflated.findViewById(R.id.itemSessionContainer);
        holder.tagView = (TextView) inflated.findViewById(R.id.itemSessionTagView);
        holder.nameView = (TextView) inflated.findViewById(R.id.itemSessionNameView);
        holder.durationView = (TextView) inflated.findViewById(R.id.itemSessionTotalDurationView);
        holder.selectButton = (ImageView) inflated.findViewById(R.id.itemSessionSelectView);
        return holder;
    }
}
