/*
 * Builds plain-text ACTION_SEND intents and wraps each in a system chooser. It passes them to
 * AppNavigator.startForResult, which starts them from the application context. Any failure there
 * is routed to a new ShareErrorHandler. The three methods differ only in the text they share and
 * the chooser title.
 */
package ru.melvilor.dmbonus.navigation.common

import android.content.Intent
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.navigation.common.api.AppNavigator
import ru.melvilor.dmbonus.navigation.common.api.TextNavigator
import ru.melvilor.dmbonus.utils.resources.ResourceProvider

class ShareNavigator(
    val nav: Navigator,
    val navExternal: AppNavigator,
    val resManager: ResourceProvider
) : TextNavigator {
    /**
     * Shares the URL as plain text under an empty chooser title.
     */
    override fun showSimple(url: String) {
        val sendIntent: Intent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, url)
            type = "text/plain"
        }
        val shareIntent = Intent.createChooser(sendIntent, "")
        navExternal.startForResult(shareIntent, ShareErrorHandler(this))
    }

    /**
     * productId is not used, and only productUrl is shared. The three-argument createChooser gets
     * no IntentSender, so nothing reports which target was chosen.
     */
    override fun showText(productId: String, productUrl: String) {
        val sendIntent: Intent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, productUrl)
            type = "text/plain"
        }
        val shareIntent = Intent.createChooser(sendIntent, "", null)
        navExternal.startForResult(shareIntent, ShareErrorHandler(this))
    }

    /**
     * A null text adds no EXTRA_TEXT at all, and a null title becomes an empty chooser title.
     */
    override fun showTitled(title: String?, text: String?) {
        val sendIntent: Intent = Intent().apply {
            action = Intent.ACTION_SEND
            if (text != null) {
                putExtra(Intent.EXTRA_TEXT, text)
            }
            type = "text/plain"
        }
        val shareIntent = Intent.createChooser(sendIntent, title.orEmpty())
        navExternal.startForResult(shareIntent, ShareErrorHandler(this))
    }
}
