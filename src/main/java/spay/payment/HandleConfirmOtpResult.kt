/*
 * Screen event carrying a phone-based error result and a timer value; two events are equal only
 * when both fields are equal.
 */
package spay.payment

class HandleConfirmOtpResult(
    val result : PhoneBasedError,
    val timerTime : Long
) : ScreenEvent() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HandleConfirmOtpResult) return false

        if (result != other.result) return false
        if (timerTime != other.timerTime) return false

        return true
    }

    /**
     * Computes 31 * hash(result) + hash(timerTime), which matches equals, so equal events hash
     * alike.
     */
    override fun hashCode(): Int {
        var result1 = result.hashCode()
        result1 = 31 * result1 + timerTime.hashCode()

        return result1
    }

    override fun toString(): String =
        "HandleConfirmOtpResult(result=$result, timerTime=$timerTime)"
}
