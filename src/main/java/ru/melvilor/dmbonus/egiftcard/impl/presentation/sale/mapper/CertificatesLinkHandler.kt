/*
 * Routes a tapped link: the fixed certificates profile address refreshes the cabinet, and any
 * other link opens in a web view with the default close button.
 */
package ru.melvilor.dmbonus.egiftcard.impl.presentation.sale.mapper

import ru.melvilor.dmbonus.webview.api.model.CloseBtnArgs

class CertificatesLinkHandler(private val dependencies: SaleMapperDependencies) : (String) -> Unit {
    override operator fun invoke(link: String) {
        // The match is exact string equality, so a missing trailing slash or an added query string
        // goes to the web view instead.
        if (link == "https://www.store.example/profile/certificates/") dependencies.navCabinet.refreshCabinet()
        else { // webView
            dependencies.navWebView.openWebView(
                url = link,
                closeBtnArgs = CloseBtnArgs.Default
            )
        }
    }
}
