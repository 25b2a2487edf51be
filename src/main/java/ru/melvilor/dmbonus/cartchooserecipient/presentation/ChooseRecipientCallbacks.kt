/*
 * A single callback that dispatches on kind to one of three target types. Kind 0 updates the hint
 * flag of a ChooseRecipientViewModel and republishes its state. Kind 1 either submits an
 * EGiftCardSubmitButtonBlock or clears its sale options cache and shows the view. Any other kind
 * reacts to a social linking status on a PersonalDataViewModel.
 */
package ru.melvilor.dmbonus.cartchooserecipient.presentation

import ru.melvilor.dmbonus.domain.usersapi.linkedsocial.model.LinkedSocialStatus
import ru.melvilor.dmbonus.egiftcard.impl.presentation.sale.block.viewstate.EGiftCardSubmitButtonBlock
import ru.melvilor.dmbonus.personaldataandsettings.presentation.personaldata.PersonalDataViewModel
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.zoo.R

class ChooseRecipientCallbacks(
    val target: Any,
    val kind: Int
) : ((Any?) -> Unit) {

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                with(target as ChooseRecipientViewModel) {
                    // showHint becomes false when container is false, or when value is true and
                    // the hint was already hidden; otherwise it becomes true. For example,
                    // container true, value true and showHint true keeps the hint shown.
                    showHint = if (!container || (value as Boolean && !showHint)) false else true
                    publish(buildState())
                }
            }
            1 -> {
                with(target as EGiftCardSubmitButtonBlock) {
                    // This line only casts the value; a value that is not a button state throws
                    // ClassCastException.
                    value as ButtonItem.State
                    if (canSubmit) {
                        submitting = true
                        listener?.onReady()
                        launch { submit() }
                    } else {
                        clearSaleOptionsCacheUseCase.repository.clearCache()
                        view?.onShow()
                    }
                }
            }
            else -> {
                with(target as PersonalDataViewModel) {
                    val status = value as LinkedSocialStatus
                    val delegate = alfaIdAuthDelegate
                    // The action is built before the status is checked and runs only on success.
                    // Kind 1 calls onSocialLinked and updateNotifications.
                    val action = ChooseRecipientDeferredAction(this, 1)
                    val resManager = delegate.resManager
                    if (status is LinkedSocialStatus.Error.AlreadyLiked) {
                        delegate.nav.showDialog(
                            resManager.getString(R.string.cabinet_personal_data_social_already_linked),
                            null,
                            resManager.getString(R.string.cabinet_personal_data_social_close),
                            ""
                        )
                    } else if (status is LinkedSocialStatus.Success) {
                        action()
                    }
                }
            }
        }
    }
}
