package ru.tinkoff.dolyame.sdk.internal.core.logger.logger

import androidx.work.o

internal data class OtherFailure(
    val message: String,
    val throwable: Throwable,
) : o() {
    /**
     * Prints as "OtherException", which is not the class name.
     */
    override fun toString(): String = "OtherException(message=$message, throwable=$throwable)"
}
