/*
 * Bundles resources, the container helper, cabinet navigation and a web view opener;
 * CertificatesLinkHandler reads navCabinet and navWebView from it.
 */
package ru.melvilor.dmbonus.egiftcard.impl.presentation.sale.mapper

import androidx.compose.ui.unit.dp

import ru.melvilor.dmbonus.cabinet.api.CabinetNavigator
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.webview.api.WebViewOpener

class SaleMapperDependencies(
    val resManager: ResourceProvider,
    val helperMapper: RecyclerContainerMapper,
    val navCabinet: CabinetNavigator,
    val navWebView: WebViewOpener
) {
    companion object {
        /**
         * 4 dp, the same value as the other mappers' spacing.
         */
        val spacing = 4.dp
    }
}
