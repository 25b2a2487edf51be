/*
 * Stores typed middle-name text and reloads the parent view model. skipErrorHint is set even for
 * unchanged text, but the reload happens only on change.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.delegate

class TextChangeHandler(private val receiver: RecipientMiddleNameDelegate) : (String) -> Unit {

    override fun invoke(text: String) {
        with(receiver) {
            skipErrorHint = true
            if (middleName == text) return
            middleName = text
            parentView?.reloadViewModel()
        }
    }

}
