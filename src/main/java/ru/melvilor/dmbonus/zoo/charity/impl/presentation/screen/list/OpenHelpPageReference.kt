/*
 * Runs as a no-argument callback bound to a ZooCharityListViewModel. It marks the view model as
 * navigated away, then opens the help page in a web view through the view model's navigator.
 */
package ru.melvilor.dmbonus.zoo.charity.impl.presentation.screen.list

import kotlin.jvm.internal.FunctionReferenceImpl
import ru.melvilor.dmbonus.webview.api.WebViewOpener
import ru.melvilor.dmbonus.webview.api.model.CloseBtnArgs

internal class OpenHelpPageReference(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function0<Unit> {
    override fun invoke() {
        val viewModel = receiver as ZooCharityListViewModel
        // The flag is set before the web view opens.
        viewModel.hasNavigatedAway = true
        WebViewOpener.open(viewModel.nav, "https://charity.shop.example/", null, null, false, CloseBtnArgs.Default, false, 186)
    }
}
