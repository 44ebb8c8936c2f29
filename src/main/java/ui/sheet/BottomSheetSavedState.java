/*
 * Carries a bottom sheet's state, peek height and three flags across a save and restore cycle. One
 * constructor snapshots them from a BottomSheetBehavior, writeToParcel appends them after the
 * superclass state, and the Parcel constructor reads them back in the same order.
 */
package ui.sheet;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.AbsSavedState;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * A {@link android.os.Parcelable} implementation that includes the information from {@link
 * BottomSheetBehavior} used to save and restore its instances state.
 */
@SuppressWarnings("WeakerAccess")
public final class BottomSheetSavedState extends androidx.customview.view.AbsSavedState {

  public final int state;
  public final int peekHeight;
  public final boolean fitToContents;
  public final boolean hideable;
  public final boolean skipCollapsed;

  @SuppressWarnings("deprecation")
  public BottomSheetSavedState(Parcel source, ClassLoader loader) {
    // The superclass consumes its own state from the parcel first, which matches writeToParcel
    // writing super state before the five ints.
    super(source, loader);
    // Fields must be read in exactly the order writeToParcel writes them. Booleans travel as ints,
    // and only 1 reads back as true.
    state = source.readInt();
    peekHeight = source.readInt();
    fitToContents = source.readInt() == 1;
    hideable = source.readInt() == 1;
    skipCollapsed = source.readInt() == 1;
  }

  public BottomSheetSavedState(AbsSavedState superState, BottomSheetBehavior<?> behavior) {
    super(superState);
    state = behavior.getState();
    peekHeight = behavior.getPeekHeight();
    fitToContents = behavior.isFitToContents();
    hideable = behavior.isHideable();
    skipCollapsed = behavior.getSkipCollapsed();
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    super.writeToParcel(out, flags);
    out.writeInt(state);
    out.writeInt(peekHeight);
    out.writeInt(fitToContents ? 1 : 0);
    out.writeInt(hideable ? 1 : 0);
    out.writeInt(skipCollapsed ? 1 : 0);
  }
}
