/*
 * Wraps link handling and string-pair handling as function objects. A URL goes to the web view
 * opener when the flag is set and to the app navigator otherwise, while a pair of strings is
 * passed unchanged to the receiver.
 */
package ru.melvilor.dmbonus.mainpage.main.delegates

import ru.melvilor.dmbonus.navigation.common.api.AppNavigator
import ru.melvilor.dmbonus.webview.api.WebViewOpener

private class LinkActionHandler(
    private val webViewOpener: WebViewOpener,
    private val appNavigator: AppNavigator
) : (String, Boolean) -> Unit {
    override fun invoke(url: String, openInWebview: Boolean) {
        if (openInWebview) {
            webViewOpener.openWebView(url)
        } else {
            appNavigator.openUrl(url)
        }
    }
}

private class StringPairHandler(
    private val receiver: StringPairReceiver
) : (String, String) -> Unit {
    override fun invoke(first: String, second: String) {
        receiver.handle(first, second)
    }
}
