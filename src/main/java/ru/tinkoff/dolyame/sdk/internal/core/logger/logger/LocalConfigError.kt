/*
 * Failure holding a local config throwable; toString prints it as LocalConfig.
 */
package ru.tinkoff.dolyame.sdk.internal.core.logger.logger


internal data class LocalConfigError(
    val throwable: Throwable,
) : LogFailure() {
    override fun toString(): String = "LocalConfig(throwable=$throwable)"
}
