package unnamed;

import java.util.ListIterator;

/**
 * Partial {@link ListIterator} implementation that does not allow modification.
 * See {@link ListIterator} for API specifications.
 */
public abstract class ReadOnlyListIterator extends ReadOnlyIterator implements ListIterator {

    /**
     * {@inheritDoc}
     *
     * @param element not used
     * @throws UnsupportedOperationException always
     */
    @Override
    public final void add(final Object element) {
        throw new UnsupportedOperationException();
    }

    /**
     * {@inheritDoc}
     *
     * @param element not used
     * @throws UnsupportedOperationException always
     */
    @Override
    public final void set(final Object element) {
        throw new UnsupportedOperationException();
    }
}
