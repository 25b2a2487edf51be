/*
 * Wraps a no-argument click action as a function reference whose target is picked by kind. Kind 0
 * calls onInviteRejectClick on a FamilyViewModel receiver, and any other kind opens the offer page
 * through the receiver's webViewNavigation.
 */
package ru.melvilor.dmbonus.cabinet.presentation.family

import kotlin.jvm.internal.FunctionReferenceImpl
import ru.melvilor.dmbonus.webview.api.model.CloseBtnArgs
import ru.melvilor.dmbonus.zoo.charity.impl.presentation.delegate.help.facade.ConsentFacade

class FamilyClickReference(
    receiver: Any,
    val kind: Int
) : FunctionReferenceImpl(
    0,
    receiver,
    if (kind == 1) ConsentFacade::class.java else FamilyViewModel::class.java,
    if (kind == 1) "onClickLink" else "onInviteRejectClick",
    if (kind == 1) "onClickLink()V" else "onInviteRejectClick()V",
    0
), Function0<Unit> {

    override fun invoke() {
        when (kind) {
            0 -> {
                val viewModel = receiver as FamilyViewModel
                viewModel.onInviteRejectClick()
            }
            else -> (receiver as ConsentFacade).webViewNavigation.openWebView(
                "https://info.shop.example/offer",
                null,
                null,
                false,
                CloseBtnArgs.Default,
                false
            )
        }
    }
}
