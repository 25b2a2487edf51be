/*
 * Looks up the field's id in fieldErrorKeys and sets that key to false in validatedFields; ids
 * without a key change nothing.
 */
package ru.melvilor.dmbonus.personaldataandsettings.presentation.personaldata

import ru.melvilor.dmbonus.uikit.textfield.TextFieldItem

class UncheckFieldAction(
    private val viewModel: PersonalDataViewModel,
    private val state: TextFieldItem.State,
    private val fragment: PersonalDataFragment
) : () -> Unit by ({
    viewModel.fieldErrorKeys[state.id]?.let { key -> fragment.viewModel.validatedFields[key] = false }
})
