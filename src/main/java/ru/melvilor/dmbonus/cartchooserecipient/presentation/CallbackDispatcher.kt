/*
 * Routes a three-argument callback by kind: 0 stores recipient input text in the cart view model
 * and re-renders it, any other value sets a picked date as the authorized user's birth date and
 * refreshes state. Target and arguments are cast unchecked, so a mismatch throws
 * ClassCastException.
 */
package ru.melvilor.dmbonus.cartchooserecipient.presentation

import java.util.Calendar
import java.util.Locale
import ru.melvilor.dmbonus.personaldataandsettings.presentation.personaldata.PersonalDataFragment

class CallbackDispatcher(
    private val target: Any,
    private val kind: Int
) : (Any?, Any?, Any?) -> Unit {

    override fun invoke(first: Any?, second: Any?, third: Any?) {
        when (kind) {
            0 -> {
                // Text change on the recipient input: (hasFocus, previous text, input text)
                val viewModel = target as CartChooseRecipientViewModel
                first as Boolean
                second as String
                val inputText = third as String
                // The edited flag is set once, on the first real text change, and is never cleared
                // here.
                if (!viewModel.isInputEdited && viewModel.inputText != inputText) {
                    viewModel.isInputEdited = true
                }
                viewModel.inputText = inputText
                // During state restoration the text is stored but is neither validated nor
                // rendered.
                if (!viewModel.isRestoringState) {
                    viewModel.validateInput()
                    viewModel.applyState(viewModel.createState(null, false))
                }
            }
            else -> {
                // Birthday picked in the date dialog: (year, month, day)
                val fragment = target as PersonalDataFragment
                val year = first as Int
                val month = second as Int
                val day = third as Int
                val viewModel = fragment.viewModel
                val russian = Locale("ru", "RU")
                val locale = Locale.getAvailableLocales().firstOrNull { it == russian } ?: Locale.getDefault()
                val calendar = Calendar.getInstance(locale)
                // Month goes straight to Calendar, so it is zero-based, and hour and minute keep
                // the current time.
                calendar.set(year, month, day)
                // With no authorized user, null is passed on.
                val authorized = viewModel.authorizedUser?.let {
                    it.copy(
                        user = it.user.copy(
                            birthDate = viewModel.birthdayDateFormatter.format(calendar.time)
                        )
                    )
                }
                viewModel.updateAuthorizedUser(authorized)
                viewModel.updateState()
            }
        }
    }
}
