/*
 * Opens the full-screen error by packing the message and button text into a bundle and firing the
 * error action, after popping the current screen unless popBack is false.
 */
package ru.melvilor.dmbonus.fullscreenerror.nav

import android.os.Bundle
import ru.melvilor.dmbonus.fullscreenerror.api.FullscreenErrorApi
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.nav.NavigationHost
import ru.melvilor.dmbonus.zoo.R

class FullscreenErrorNavigator(
    private val nav: AppNavigator,
    private val navigatorDelegate: NavigationHost,
) : FullscreenErrorApi {

    override fun show(message: String, buttonText: String?, popBack: Boolean) {
        val bundle = Bundle()
        bundle.putString("ARG_MESSAGE", message)
        // A null buttonText is stored as null.
        bundle.putString("ARG_BUTTON_TEXT", buttonText)

        // Leave the current screen before opening the error screen
        if (popBack) nav.pop()
        navigatorDelegate.navigate(R.id.action_global_fullscreen_error, bundle)
    }
}
