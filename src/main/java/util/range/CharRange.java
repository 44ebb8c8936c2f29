/*
 * Works out the characters a scrolling display steps through between two characters. For type 0
 * with an ordering collection, findPath returns the inclusive window of that ordering between the
 * two characters. The path scrolls down when the target comes later in the ordering; otherwise the
 * window is wrapped in a ReversedList and scrolls up. Every other type goes straight to the
 * target. sublistBetween cuts that window out of any collection by position.
 */
package util.range;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import collections.CollectionUtils;
import collections.ReversedList;
import paths.CharPath;
import strategies.CharStrategy;

public final class CharRange extends CharStrategy {
    public final int rangeType;

    public CharRange(int type) {
        this.rangeType = type;
    }

    /**
     * Keeps the elements whose zero-based position lies from index to lastIndex inclusive, walking
     * the whole collection. For example, [a, b, c, d] with 1 and 2 gives [b, c], and an index
     * above lastIndex gives an empty list. The counter wraps negative only past Integer.MAX_VALUE
     * elements, and that case throws ArithmeticException.
     */
    public static ArrayList sublistBetween(int index, int lastIndex, Collection collection) {
        ArrayList list = new ArrayList();
        Iterator iterator = collection.iterator();
        int count = 0;
        while (iterator.hasNext()) {
            Object next = iterator.next();
            int index3 = count + 1;

            if (count < 0) {
                throw new ArithmeticException("Index overflow has happened.");
            }

            if (index <= count) {
                if (lastIndex >= count) {
                    list.add(next);
                }
            }
            count = index3;
        }
        return list;
    }

    @Override
    public final CharPath findPath(char from, char to, Collection collection) {
        switch (this.rangeType) {
            case 0:
                ScrollDirection direction = ScrollDirection.SCROLL_DOWN;

                // Equal characters give a one-character path before any lookup in the collection.
                if (from == to) {
                    List singletonList = Collections.singletonList(to);
                    return new CharPath(singletonList, direction);
                }

                // Without an ordering, the path holds only the start and end characters.
                if (collection == null) {
                    List listOf = Arrays.asList(from, to);
                    return new CharPath(listOf, direction);
                } else {
                    // For example, with ordering a, b, c, d, e, going from 'b' to 'd' gives
                    // positions 1 and 3 and the path [b, c, d] scrolling down.
                    int fromIndex = CollectionUtils.indexOf(collection, from);
                    int toIndex = CollectionUtils.indexOf(collection, to);
                    if (fromIndex < toIndex) {
                        ArrayList subList = sublistBetween(fromIndex, toIndex, collection);
                        return new CharPath(subList, direction);
                    }

                    // When from comes at or after to, the window runs from to's position to
                    // from's; 'd' to 'b' takes [b, c, d] and wraps it in ReversedList with
                    // direction up.
                    ArrayList reversedSource = sublistBetween(toIndex, fromIndex, collection);
                    ReversedList reversed = new ReversedList(reversedSource);
                    ScrollDirection upDirection = ScrollDirection.SCROLL_UP;
                    return new CharPath(reversed, upDirection);
                }
            // Any type other than 0 returns only the target, scrolling down.
            default:
                List singleTarget = Collections.singletonList(to);
                ScrollDirection defaultDirection = ScrollDirection.SCROLL_DOWN;
                return new CharPath(singleTarget, defaultDirection);
        }
    }
}
