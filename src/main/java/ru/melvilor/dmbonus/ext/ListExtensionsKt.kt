/*
 * Small list and set helpers; mapWithSpacing interleaves mapped items with optional separators.
 */
package ru.melvilor.dmbonus.ext

inline fun <T, R : Any> List<T>.mapWithSpacing(
        map: (T) -> R,
        spacingProducer: (Int, T, T?) -> R?
): ArrayList<R> {
    val list = ArrayList<R>()
    forEachIndexed { index, item ->
        list.addNonNull(map(item))
        if (index != this.lastIndex) {
            // For [a, b, c] the spacing producer is called at indexes 0 and 1, with next items b
            // and c; null results are skipped.
            list.addNonNull(spacingProducer(index, item, this.getOrNull(index + 1)))
        }
    }
    return list
}

inline fun <T> MutableList<T>.addNonNull(element: T?) {
    if (element != null) this.add(element)
}

inline fun <T> MutableSet<T>.setMembership(set: Boolean, value: T) {
    if (set) add(value) else remove(value)
}

inline fun <T> MutableList<T>.addAllOrEmpty(elements: List<T>?) {
    addAll(elements.orEmpty())
}
