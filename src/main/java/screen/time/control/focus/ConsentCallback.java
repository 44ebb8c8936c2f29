/*
 * Told when consent is accepted; WelcomeActivity then sets its agreed flag.
 */
package screen.time.control.focus;

public interface ConsentCallback {
    void onConsentAccepted();
}
