/*
 * Pairs a display name with a package name that may be null.
 */
package ru.melvilor.dmbonus

data class AppInstallationSource(
    val packageName: String?,
    val name: String,
)
