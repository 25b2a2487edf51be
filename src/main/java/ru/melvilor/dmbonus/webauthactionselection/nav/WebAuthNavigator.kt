/*
 * Implements the selector by packing the ids, date and optional browser into a bundle, then
 * navigating through the host with the global action that WebAuthNavItems maps to the selection
 * dialog.
 */
package ru.melvilor.dmbonus.webauthactionselection.nav

import androidx.core.os.bundleOf
import ru.melvilor.dmbonus.nav.NavigationHost
import ru.melvilor.dmbonus.webauthactionselection.api.WebAuthActionSelector
import ru.melvilor.dmbonus.zoo.R

class WebAuthNavigator(private val navigatorDelegate: NavigationHost) : WebAuthActionSelector {

    override fun openActionSelection(forId: String, requestId: String, authDate: String, authBrowser: String?) {
        val args = bundleOf(
            "FOR_ID_STATE_KEY" to forId,
            "REQUEST_ID" to requestId,
            "AUTH_DATE" to authDate
        )
            .apply {
                // A null browser leaves the AUTH_BROWSER key absent instead of storing a null
                // value.
                authBrowser?.let { putString("AUTH_BROWSER", it) }
            }
        navigatorDelegate.navigate(R.id.action_global_web_auth_action_selection, args)
    }
}
