/*
 * Unchecked exception with no message or cause; any two instances compare equal, share hash code
 * zero and print a fixed string.
 */
package spay.payment

class BizoneInitializationException : RuntimeException() {
    override fun equals(other: Any?): Boolean {
        return this === other || (other is BizoneInitializationException && null == null)
    }

    override fun hashCode(): Int {
        return 0
    }

    override fun toString(): String =
        "BizoneInitializationException(reason=null)"
}
