package screen.time.control.focus;

public final class BackPressCallback extends androidx.activity.n_2
{
    // Back presses are consumed without any action.
    @Override
    public final void a() {}

    /**
     * The flag goes straight to the superclass constructor.
     */
    public BackPressCallback(boolean b)
    {
        super(b);
    }
}
