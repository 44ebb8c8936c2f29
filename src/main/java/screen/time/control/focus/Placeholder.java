/*
 * Declares an empty final class with no fields or methods.
 */
package screen.time.control.focus;

public final class Placeholder {
}
