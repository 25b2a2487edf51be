/*
 * Pairs a launch-source type with an optional, nullable package name.
 */
package ru.melvilor.dmbonus.applaunchsource

public data class AppLaunchSource(
    val type: AppLaunchSourceType,
    val packageName: String?,
) {
    public enum class AppLaunchSourceType {
        LAUNCHER, PUSH, DEEPLINK, STORE, UNKNOWN
    }
}
