/*
 * Wraps BonusCardChangePhoneViewModel.handleCheckEmailConfirmationCodeSuccess, bound to a given
 * view model, as a one-argument function for callbacks that receive a
 * CheckEmailConfirmationCodeResponse.
 */
package ru.melvilor.dmbonus.presentation.cart.bonuscardchangephone

import kotlin.jvm.internal.FunctionReferenceImpl
import ru.melvilor.dmbonus.model.transport.bonuscard.CheckEmailConfirmationCodeResponse

internal class CheckEmailCodeSuccessRef(owner: Any?) :
    FunctionReferenceImpl(
        1,
        owner,
        BonusCardChangePhoneViewModel::class.java,
        "handleCheckEmailConfirmationCodeSuccess",
        "handleCheckEmailConfirmationCodeSuccess(Lru/melvilor/dmbonus/model/transport/bonuscard/CheckEmailConfirmationCodeResponse;)V",
        0
    ),
    Function1<CheckEmailConfirmationCodeResponse?, Unit> {

    /**
     * The response is nullable and is forwarded unchanged, so a null response still reaches the
     * view model's success handler. A receiver that is not the view model fails the cast.
     */
    override fun invoke(response: CheckEmailConfirmationCodeResponse?) {
        (this.receiver as BonusCardChangePhoneViewModel).handleCheckEmailConfirmationCodeSuccess(response)
    }
}
