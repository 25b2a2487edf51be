/*
 * Holds a last-shown time and a shown count as plain fields, both starting at zero.
 */
package ru.melvilor.dmbonus.appinfo.domain

import ru.melvilor.dmbonus.preferences.AppPreferences

class AppInfoStorage(
    val dmPreferences: AppPreferences
) {

    var lastShownTime: Long = 0L

    var shownCount: Int = 0

}
