/*
 * Value type for a pair of substring indexes, compared and hashed by both fields.
 */
package spay.payment;

public final class SubstringIndexes {
    public final int firstIndex;
    public final int lastIndex;

    public SubstringIndexes(int firstIndex, int lastIndex) {
        this.firstIndex = firstIndex;
        this.lastIndex = lastIndex;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Rejects null and any other type, including subclasses of unrelated classes; only another
        // SubstringIndexes can be equal.
        if (!(o instanceof SubstringIndexes)) {
            return false;
        }
        SubstringIndexes substringIndexes = (SubstringIndexes) o;
        if (this.firstIndex != substringIndexes.firstIndex) {
            return false;
        }
        return this.lastIndex == substringIndexes.lastIndex;
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the int itself, so this is 31 times firstIndex plus lastIndex.
        // For example, (2, 5) gives 67, and equal pairs always hash alike.
        return Integer.hashCode(this.lastIndex) + (Integer.hashCode(this.firstIndex) * 31);
    }

    @Override
    public final String toString() {
        return "SubstringIndexes(firstIndex=" + this.firstIndex + ", lastIndex=" + this.lastIndex + ")";
    }
}
