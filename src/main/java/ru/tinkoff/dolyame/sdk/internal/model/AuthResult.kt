/*
 * Authentication outcome made of a success flag plus optional error text, with value equality over
 * both fields.
 */
package ru.tinkoff.dolyame.sdk.internal.model

internal class AuthResult(
    val error: String?,
    val isSuccess: Boolean
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AuthResult) return false

        return isSuccess == other.isSuccess && error == other.error
    }

    /**
     * Example: AuthResult(null, true) hashes to 1231 * 31 + 0 = 38161, since a null error adds
     * zero.
     */
    override fun hashCode(): Int = isSuccess.hashCode() * 31 + (error?.hashCode() ?: 0)

    override fun toString(): String = "AuthResult(isSuccess=$isSuccess, error=$error)"
}
