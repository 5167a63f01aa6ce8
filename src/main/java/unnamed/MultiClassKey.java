/*
 * Holds up to three classes as one lookup key, whose equality and hash use all three classes; set
 * lets one instance be refilled and reused for lookups.
 */
package unnamed;

/**
 * A class for creating a key that combines multiple other keys each representing a different class.
 * 多基类共用key
 */
public class MultiClassKey {

    public Class<?> first;
    public Class<?> second;
    public Class<?> third;

    public MultiClassKey() {
    }

    public MultiClassKey(Class<?> first, Class<?> second, Class<?> third) {
        set(first, second, third);
    }

    /**
     * 设置内容
     */
    public void set(Class<?> first, Class<?> second, Class<?> third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        MultiClassKey that = (MultiClassKey) o;

        // first and second must be non-null for equals and hashCode to work; only third is
        // compared null-safely.
        if (!first.equals(that.first)) return false;
        if (!second.equals(that.second)) return false;
        return EqualityUtils.bothNullOrEqual(third, that.third);

    }

    @Override
    public int hashCode() {
        int result = first.hashCode();
        // Example: when third is null its term is 0, so the hash is 31 * (31 * hash(first) +
        // hash(second)).
        result = 31 * result + second.hashCode();
        result = 31 * result + (third != null ? third.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "MultiClassKey{"
                + "first=" + first
                + ", second=" + second
                + '}';
    }
}
