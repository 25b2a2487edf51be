/*
 * Failure holding a remote config throwable, printed as RemoteConfig.
 */
package ru.tinkoff.dolyame.sdk.internal.core.logger.logger


internal data class RemoteConfigFailure(
    val throwable: Throwable,
) : LogFailure() {
    override fun toString(): String = "RemoteConfig(throwable=$throwable)"
}
