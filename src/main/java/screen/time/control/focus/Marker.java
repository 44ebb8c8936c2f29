/*
 * Declares an interface with no methods, so implementing it adds no behavior.
 */
package screen.time.control.focus;

public interface Marker {
}
