/*
 * Slices an IntArray by an inclusive range, returning an empty array instead of throwing for empty
 * or out-of-bounds ranges.
 */
package ru.melvilor.dmbonus.utils.visibilityListener.utils

internal fun IntArray.sliceArray(indices: IntRange): IntArray {
    if (indices.isEmpty()) return intArrayOf()
    val size = size

    if (indices.first < 0 || indices.last + 1 > size) {
        return intArrayOf()
    }
    if (indices.first > indices.last) {
        return intArrayOf()
    }
    return copyOfRange(indices.first, indices.last + 1)
}
