/*
 * Uses the same pattern as ProfileSaveCoroutine with other types: the action's result goes to
 * onSuccess on the main thread, and a failure shows an error snackbar through the
 * NavErrorDelegate.
 */
package ru.melvilor.dmbonus.cabinet.common.delegate

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.cartchooserecipient.presentation.ChooseRecipientCallbacks
import ru.melvilor.dmbonus.personaldataandsettings.presentation.personaldata.AlphaSocialAuthCoroutine
import ru.melvilor.dmbonus.zoo.R

internal class SaveCoroutine(
    private val action: AlphaSocialAuthCoroutine,
    private val tag: String,
    private val onSuccess: ChooseRecipientCallbacks,
    private val onError: NavErrorDelegate
) {

    /**
     * The action runs on the caller's dispatcher. The exception is not passed on, so every failure
     * shows the same message.
     */
    suspend operator fun CoroutineScope.invoke() {
        runCatching { action(tag) }
            .onSuccess {
                withContext(Dispatchers.Main) {
                    onSuccess(it)
                }
            }
            .onFailure {
                it.stackTrace

                withContext(Dispatchers.Main) {
                    // The snackbar text comes from R.string.error_button_text through the
                    // delegate's resource provider.
                    onError.nav.showSnackbarText(
                        onError.resManager.getString(R.string.error_button_text),
                        true
                    )
                }
            }
    }
}
