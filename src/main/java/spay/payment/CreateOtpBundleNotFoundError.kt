/*
 * A phone-based error that carries a payment description, with hand-written equals, hashCode and
 * toString over the description and the phone.
 */
package spay.payment

public class CreateOtpBundleNotFoundError(val description: PaymentDescription, val phone: String) :
    PhoneBasedError(phone) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CreateOtpBundleNotFoundError) return false

        if (description != other.description) return false
        if (phone != other.phone) return false

        return true
    }

    /**
     * Combines the two hashes with multiplier 31 over the same fields equals compares, so equal
     * errors hash alike.
     */
    override fun hashCode(): Int {
        var result = description.hashCode()
        result = 31 * result + phone.hashCode()
        return result
    }

    override fun toString(): String {
        return "CreateOtpBundleNotFoundError(description=$description, phone=$phone)"
    }
}
