/*
 * Implements WebViewOpener by packing every screen option into one Bundle and navigating to the
 * web view destination through the injected NavigationHost.
 */
package ru.melvilor.dmbonus.webview.nav

import androidx.core.os.bundleOf
import ru.melvilor.dmbonus.nav.NavigationHost
import ru.melvilor.dmbonus.webview.api.WebViewOpener
import ru.melvilor.dmbonus.webview.api.model.CloseBtnArgs
import ru.melvilor.dmbonus.zoo.R

class WebViewNavigator(
    val navigatorDelegate: NavigationHost
) : WebViewOpener {

    override fun openWebView(
        url: String,
        title: String?,
        isAllowToolbarTransparent: Boolean,
        isBackUrlMatchExactly: Boolean,
        backUrl: String?,
        isShowToolbar: Boolean,
        closeBtnArgs: CloseBtnArgs,
        openInnerLinksInBrowser: Boolean
    ) {
        // Keys are plain string literals, so whatever reads these arguments must use the same
        // spellings; title and backUrl may go in as null, and closeBtnArgs is stored as a
        // Parcelable.
        val bundle = bundleOf(
            "URL" to url,
            "WEB_VIEW_TITLE" to title,
            "IS_ALLOW_TOOLBAR_TRANSPARENT" to isAllowToolbarTransparent,
            "WEB_VIEW_BACK_URL" to backUrl,
            "IS_SHOW_TOOLBAR_KEY" to isShowToolbar,
            "IS_WEB_VIEW_BACK_URL_MATCH_EXACTLY" to isBackUrlMatchExactly,
            "WEB_VIEW_CLOSE_BTN_INFO" to closeBtnArgs,
            "WEB_VIEW_OPEN_INNER_LINKS_IN_BROWSER" to openInnerLinksInBrowser
        )
        navigatorDelegate.navigate(R.id.action_dm_webview, bundle)
    }
}
