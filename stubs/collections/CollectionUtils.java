package collections;

import java.util.Collection;
import java.util.Objects;

/**
 * Part of the stand-in for the rolling counter text view (r1.d_2): the position of an element in
 * a collection, or -1.
 */
public final class CollectionUtils {
    public static int indexOf(Collection collection, Object element) {
        int index = 0;
        for (Object item : collection) {
            if (Objects.equals(item, element)) {
                return index;
            }
            index++;
        }
        return -1;
    }
}
