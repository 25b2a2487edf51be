/*
 * Holds the collaborators used to build the gift card form: resources, a text mask regex, the
 * container helper, a web view opener and build configuration.
 */
package ru.melvilor.dmbonus.egiftcard.impl.presentation.sale.mapper

import androidx.compose.ui.unit.dp

import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.uikit.textfield.masked.TextFieldMaskRegex
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.webview.api.WebViewOpener

class GiftCardFormMapper(
    val resManager: ResourceProvider,
    val textFieldMaskRegex: TextFieldMaskRegex,
    val helperMapper: RecyclerContainerMapper,
    val navWebView: WebViewOpener,
    val buildConfigProvider: BuildConfigProvider
) {

    companion object {
        /**
         * ShimmerListMapper reads this value as the spacing of its denomination row shimmers.
         */
        val spacing = 4.dp
    }

}
