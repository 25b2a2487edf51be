/*
 * A screen event that carries a pay status, with equality, hashing and string form based only on
 * that status, so events with equal status compare equal.
 */
package spay.payment

import androidx.media3.extractor.metadata.b

class HandlePayResult(val payStatus: b) : ScreenEvent() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HandlePayResult) return false

        if (payStatus != other.payStatus) return false

        return true
    }

    override fun hashCode(): Int {
        return payStatus.hashCode()
    }

    override fun toString(): String {
        return "HandlePayResult(payStatus=$payStatus)"
    }
}
