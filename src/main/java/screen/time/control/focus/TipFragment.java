/*
 * Shows one page of tips: up to four lines of text and an icon, inflated in t. The items and icon
 * resource id are kept in the fragment arguments as well as in fields. A copy made with the
 * no-argument constructor therefore starts with an empty list and refills its items from the
 * arguments before drawing. The first line accepts link taps. The list must hold at least three
 * items, and a fourth is shown only when present.
 */
package screen.time.control.focus;

import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public final class TipFragment extends androidx.fragment.app.q_2
{
    public final List items;
    public final int iconResId;

    @Override
    public final View t(LayoutInflater inflater, ViewGroup parent)
    {
        View viewObj = inflater.inflate(2131558476, parent, false);
        if (this.items.isEmpty())
        {
            // An empty list is refilled from the arguments, while a list that already holds items
            // is not added to again.
            this.items.addAll(getArguments().getCharSequenceArrayList("items"));
        }

        TextView view1 = viewObj.findViewById(2131362225);
        TextView view2 = viewObj.findViewById(2131362222);
        TextView view3 = viewObj.findViewById(2131362223);
        TextView view4 = viewObj.findViewById(2131362224);
        ImageView iconImage = (ImageView)viewObj.findViewById(2131362221);

        android.text.method.MovementMethod movementMethod = LinkMovementMethod.getInstance();
        // LinkMovementMethod makes link spans in the first line respond to taps.
        view1.setMovementMethod(movementMethod);

        view1.setText((CharSequence)this.items.get(0));
        view2.setText((CharSequence)this.items.get(1));
        view3.setText((CharSequence)this.items.get(2));

        int length = this.items.size();

        if (length > 3)
        {
            view4.setText((CharSequence)items.get(3));
        }

        // The icon comes from the arguments, not the field, so it survives re-creation the same
        // way the items do.
        iconImage.setImageResource(getArguments().getInt("iconResId"));
        return viewObj;
    }

    public TipFragment(ArrayList items, int iconResId)
    {
        this.items = items;
        this.iconResId = iconResId;
        // Also kept in the arguments, from which a fragment manager restores the page when it
        // re-creates it with the constructor below.
        Bundle arguments = new Bundle();
        arguments.putCharSequenceArrayList("items", items);
        arguments.putInt("iconResId", iconResId);
        setArguments(arguments);
    }

    public TipFragment()
    {
        this(new ArrayList(), 0);
    }
}
