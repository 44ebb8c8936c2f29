/*
 * Carries an int type fixed at construction; FragmentAddAction passes its action code, and
 * onConsentAccepted only reads it.
 */
package screen.time.control.focus;

public final class IdleCallback implements ConsentCallback {
    public final int type;

    public IdleCallback(int type) {
        this.type = type;
    }

    private final void prepare() {
    }

    private final void release() {
    }

    @Override
    public final void onConsentAccepted() {
        int type = this.type;
    }
}
