package ru.tinkoff.dolyame.sdk.internal.core.logger.logger

import androidx.work.o

internal data class RemoteConfigFailure(
    val throwable: Throwable,
) : o() {
    /**
     * Replaces the generated toString and prints "RemoteConfig".
     */
    override fun toString(): String = "RemoteConfig(throwable=$throwable)"
}
