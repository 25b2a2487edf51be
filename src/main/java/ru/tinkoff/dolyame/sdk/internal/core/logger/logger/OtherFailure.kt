/*
 * Failure with a message and a throwable; toString labels it OtherException.
 */
package ru.tinkoff.dolyame.sdk.internal.core.logger.logger


internal data class OtherFailure(
    val message: String,
    val throwable: Throwable,
) : LogFailure() {
    override fun toString(): String = "OtherException(message=$message, throwable=$throwable)"
}
