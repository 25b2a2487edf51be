/*
 * Toggles the middle-name flag of the recipient currently selected in the basket. It inverts the
 * checkbox state, stores the new flag under a key built from the recipient's contact fields, and
 * then passes an updated copy of the recipient to the interactor. Any throwable goes to the
 * delegate's exception handler and becomes a failed Result, and loading is switched off in both
 * cases.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.delegate

import kotlinx.coroutines.CoroutineScope
import ru.melvilor.dmbonus.uikit.checkbox.CheckBoxItem
import ru.melvilor.dmbonus.utils.defaultErrorContext

/**
 * Applies the middle name checkbox to the selected recipient
 */
class CheckBoxSelectionCoroutine(
    /**
     * Recipients delegate
     */
    val presenter: RecipientMiddleNameDelegate,
    /**
     * Current state
     */
    val checkBoxState: CheckBoxItem.State
) {
    suspend fun run(
        scope: CoroutineScope,
    ) {
        with(
            receiver = presenter
        ) {
            val result: Result<Unit> = try {
                // The new flag is the inverse of the state passed in, so a box that is already
                // selected yields false.
                val current = !checkBoxState.isSelected
                val latest = parentView?.state?.payment?.oneClick?.isEnabled == true
                val merged = basketRecipientsInteractor.getSelectedRecipient()?.copy(
                    middleName = null,
                    isWithMiddleName = current
                )
                if (merged != null) {
                    // Remember the flag per recipient
                    val name = merged.name + merged.email + merged.phoneWithCode
                    basketRecipientsInteractor.recipientsRepository.withMiddleNameByKey[name] = current
                    basketRecipientsInteractor.updateRecipient(merged, true, latest, false)
                }
                Result.success(Unit)
            } catch (e: Throwable) {
                exceptionHandler.handle(e, defaultErrorContext(), true, true)
                Result.failure(e)
            }

            result.onSuccess {
                setLoading(false)
            }
            result.onFailure {
                setLoading(false)
            }
        }
    }
}
