/*
 * Contract that callers use to open the app info screen.
 */
package ru.melvilor.dmbonus.appinfo.api

interface AppInfoNavigation {
    fun openAppInfo()
}
