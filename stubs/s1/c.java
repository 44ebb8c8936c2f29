package s1;

import java.util.Collection;

import paths.CharPath;
import strategies.CharStrategy;
import util.range.CharRange;

/**
 * Thin class: the project's util.range.CharRange (the rolling counter's char strategy) under the
 * name HomeActivity uses; findPath hands on to a CharRange of the same type.
 */
public final class c extends CharStrategy {
    public final CharRange range;

    public c(int type) {
        range = new CharRange(type);
    }

    @Override
    public CharPath findPath(char from, char to, Collection collection) {
        return range.findPath(from, to, collection);
    }
}
