package ru.tinkoff.dolyame.sdk.internal.core.logger.logger

import androidx.work.o

internal data class LocalConfigError(
    val throwable: Throwable,
) : o() {
    /**
     * Replaces the generated toString, so the class name is not printed.
     */
    override fun toString(): String = "LocalConfig(throwable=$throwable)"
}
