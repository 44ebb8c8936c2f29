package paths;

import java.util.List;

import strategies.CharStrategy;

/**
 * Part of the stand-in for the rolling counter text view (r1.d_2): the characters one position
 * shows while it rolls from its old to its new character, and the direction.
 */
public final class CharPath {
    public final List chars;
    public final CharStrategy.ScrollDirection direction;

    public CharPath(List chars, CharStrategy.ScrollDirection direction) {
        this.chars = chars;
        this.direction = direction;
    }
}
