/*
 * Has no members, so implementing it adds no behaviour.
 */
package screen.time.control.focus;

public interface SessionObserver {
}
