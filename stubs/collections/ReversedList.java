package collections;

import java.util.AbstractList;
import java.util.List;

/**
 * Part of the stand-in for the rolling counter text view (r1.d_2): a list read back to front.
 */
public final class ReversedList extends AbstractList {
    public final List source;

    public ReversedList(List source) {
        this.source = source;
    }

    @Override
    public Object get(int index) {
        return source.get(source.size() - 1 - index);
    }

    @Override
    public int size() {
        return source.size();
    }
}
