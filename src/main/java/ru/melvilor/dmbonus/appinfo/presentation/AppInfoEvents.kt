/*
 * Bundles the callbacks the app info screen runs, one for each user action.
 */
package ru.melvilor.dmbonus.appinfo.presentation

data class AppInfoEvents(
    val onBackClick: () -> Unit,
    val onCopyClick: () -> Unit,
    val onDeviceIdLongClick: () -> Unit,
    val onDebugMenuClick: () -> Unit,
    val onLogoClick: () -> Unit,
)
