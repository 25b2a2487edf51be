/*
 * Gives consent handlers a resource provider and web view opener alongside the shared view model.
 */
package ru.melvilor.dmbonus.zoo.charity.impl.presentation.delegate.help.facade

import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.webview.api.WebViewOpener

class ConsentFacade(
    val resManager: ResourceProvider,
    val navWebView: WebViewOpener
) : BaseHelpFacade()
