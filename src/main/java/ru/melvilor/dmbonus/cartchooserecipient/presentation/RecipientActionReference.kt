/*
 * Wraps a zero-argument action on a receiver as a Kotlin function reference, with the owner class,
 * name and signature chosen by tag. Tag 1 describes onPoliticsClick on a PaymentShimmerMapper, and
 * any other tag describes onAuthorizeForBonusClick on a ChooseRecipientViewModel. Calling invoke
 * runs the action directly: tag 0 opens social authorization from the view model, and any other
 * tag opens a web view through the mapper's navWebView.
 */
package ru.melvilor.dmbonus.cartchooserecipient.presentation

import kotlin.jvm.internal.FunctionReferenceImpl
import ru.melvilor.dmbonus.authorization.api.navigation.argument.AuthSocialEntryPointArgument
import ru.melvilor.dmbonus.domain.usersapi.authapi.model.AuthorizationReason
import ru.melvilor.dmbonus.webview.api.WebViewOpener
import ru.melvilor.dmbonus.webview.api.model.CloseBtnArgs
import ru.melvilor.dmbonus.egiftcard.impl.presentation.sale.mapper.PaymentShimmerMapper
import ru.melvilor.dmbonus.zoo.R

/**
 * The tag must match the receiver's type, because invoke casts the receiver without a check and a
 * mismatch throws ClassCastException.
 */
internal class RecipientActionReference(receiver: Any, val tag: Int) : FunctionReferenceImpl(
    0,
    receiver,
    (
            when (tag) {
                1 -> {
                    PaymentShimmerMapper::class.java
                }
                else -> {
                    ChooseRecipientViewModel::class.java
                }
            }
            ),
    (
            when (tag) {
                1 -> {
                    "onPoliticsClick"
                }
                else -> {
                    "onAuthorizeForBonusClick"
                }
            }
            ),
    (
            when (tag) {
                // Signatures use JVM descriptor form, no parameters and a void return, matching
                // Function0<Unit>.
                1 -> {
                    "onPoliticsClick()V"
                }
                else -> {
                    "onAuthorizeForBonusClick()V"
                }
            }
            ),
    0
), Function0<Unit> {
    override fun invoke() {
        when(tag) {
            0 -> {
                val chooseRecipientViewModel = ((receiver as ChooseRecipientViewModel))
                // The argument carries a localized reason text, the view model's recipientId
                // wrapped as BasketRecipient, and a fixed entry-point label.
                val argument = AuthSocialEntryPointArgument(
                    chooseRecipientViewModel.resManager.getString(R.string.authorize_for_bonus_auth_reason),
                    AuthorizationReason.BasketRecipient(chooseRecipientViewModel.recipientId),
                    "cart_step2_bonus_plaque"
                )
                chooseRecipientViewModel.navigator.openAuthSocial(argument)
            }
            else -> {
                val paymentShimmerMapper = ((receiver as PaymentShimmerMapper))
                WebViewOpener.openWebView(
                    paymentShimmerMapper.navWebView,
                    "",
                    null,
                    null,
                    false,
                    CloseBtnArgs.Hidden,
                    false,
                    190
                )
            }
        }
    }
}
