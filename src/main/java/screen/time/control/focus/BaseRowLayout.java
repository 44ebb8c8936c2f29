/*
 * Abstract RelativeLayout base whose subclasses each supply a row label string.
 */
package screen.time.control.focus;

import android.widget.RelativeLayout;

public abstract class BaseRowLayout extends RelativeLayout {
    protected BaseRowLayout() {
        super(null);
    }

    abstract public String getLabel();
}
