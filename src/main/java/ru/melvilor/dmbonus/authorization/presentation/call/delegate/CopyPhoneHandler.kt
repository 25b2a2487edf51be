/*
 * Click handler that copies the screen's phone number to the clipboard and confirms with a
 * snackbar; the string it receives is ignored.
 */
package ru.melvilor.dmbonus.authorization.presentation.call.delegate

import ru.melvilor.dmbonus.zoo.R

internal class CopyPhoneHandler(
    private val presenter: AuthCallViewModel,
    private val phone: String
) : Function1<String, Unit> {
    override fun invoke(value: String) {
        presenter.clipboardManager.copyToClipboard(phone, null)
        presenter.navigation.showSnackbar(
            text = presenter.resManager.getString(R.string.cabinet_confirm_call_phone_copied)
        )
    }
}
