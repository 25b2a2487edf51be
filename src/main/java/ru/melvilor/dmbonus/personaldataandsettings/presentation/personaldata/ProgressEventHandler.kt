package ru.melvilor.dmbonus.personaldataandsettings.presentation.personaldata

import ru.melvilor.dmbonus.ext.hideKeyboard

/** A request of the personal data screen started: the keyboard goes away. */
internal class ProgressEventHandler(private val fragment: PersonalDataFragment) : () -> Unit {
    override fun invoke() = fragment.hideKeyboard()
}
