/*
 * Holds an optional bonus count and a Spasibo flag, compared by value over both fields.
 */
package spay.payment

class BonusesInfo(
    val count: Int?,
    val isSpasiboEnabled: Boolean,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BonusesInfo) return false
        if (isSpasiboEnabled != other.isSpasiboEnabled) return false
        return count == other.count
    }

    /**
     * The flag adds 0 or 31 and a null count adds 0, so (true, null) hashes to 31.
     */
    override fun hashCode(): Int =
        (if (isSpasiboEnabled) 1 else 0) * 31 + (count?.hashCode() ?: 0)

    override fun toString(): String =
        "BonusesInfo(isSpasiboEnabled=$isSpasiboEnabled, count=$count)"
}
