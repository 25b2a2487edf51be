/*
 * Turns any failure to start a share chooser into the generic cant_open error shown through the
 * ShareNavigator's navigator. The exception's details are not used.
 */
package ru.melvilor.dmbonus.navigation.common

import ru.melvilor.dmbonus.zoo.R

class ShareErrorHandler(val shareNavigator: ShareNavigator) : (Exception) -> Unit {
    override fun invoke(error: Exception) {
        shareNavigator.nav.showError(shareNavigator.resManager.getString(R.string.cant_open), true)
    }
}
