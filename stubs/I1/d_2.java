package I1;

import org.greenrobot.eventbus.EventBus;

/**
 * Thin class: greenrobot's EventBus under the names TimerService, TimerTickTask and
 * SettingsActivity use (b() = getDefault(), i = register, k = unregister, e = post). It hands every
 * call on to the one default bus that HomeActivity uses directly.
 */
public final class d_2 {
    private static final d_2 DEFAULT = new d_2();

    public static d_2 b() {
        return DEFAULT;
    }

    public void i(Object subscriber) {
        EventBus.getDefault().register(subscriber);
    }

    public void k(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    public void e(Object event) {
        EventBus.getDefault().post(event);
    }
}
