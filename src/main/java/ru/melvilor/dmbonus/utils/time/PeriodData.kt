/*
 * Holds a from/to pair of strings as a value: two instances are equal when both strings match, and
 * the hash is 31 * from.hashCode() + to.hashCode(), so equal pairs always hash alike.
 */
package ru.melvilor.dmbonus.utils.time

class PeriodData(
    val from: String,
    val to: String
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PeriodData) return false

        if (from != other.from) return false
        if (to != other.to) return false

        return true
    }

    override fun hashCode(): Int {
        var result = from.hashCode()
        result = 31 * result + to.hashCode()
        return result
    }

    override fun toString(): String {
        return "PeriodData(from=$from, to=$to)"
    }
}
