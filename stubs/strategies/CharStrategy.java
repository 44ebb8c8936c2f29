package strategies;

import java.util.Collection;

import paths.CharPath;

/**
 * Part of the stand-in for the rolling counter text view (r1.d_2; no registry serves that library):
 * how one character rolls to another. util.range.CharRange is the strategy the app uses.
 */
public abstract class CharStrategy {

    /** The direction the characters of a path roll in. */
    public enum ScrollDirection {
        SCROLL_UP,
        SCROLL_DOWN
    }

    public abstract CharPath findPath(char from, char to, Collection collection);
}
