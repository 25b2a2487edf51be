/*
 * Builds one of two results depending on branch. Branch 0 reads ref as a RadioColorDelegate and
 * arg as a DelegateBuilder, adds a color radio group and two switches, and returns Unit. Any other
 * branch reads ref as a String and arg as a UiState, and returns a copy of that state with the
 * string set as its titles.
 */
package ru.melvilor.dmbonus.uidemo.delegate

import ru.melvilor.dmbonus.uidemo.delegate.base.DelegateBuilder
import ru.melvilor.dmbonus.uidemo.utils.ItemMapper
import ru.melvilor.dmbonus.uikit.base.TextValueState
import ru.melvilor.dmbonus.uikit.base.token.ColorToken
import ru.melvilor.dmbonus.zoo.petvaccinationeditor.impl.presentation.screen.vaccinationeditor.PetVaccinationEditorViewModel

// Shared body of two lambdas; [branch] selects which one runs.
class ColorDemoConfigLambda(private val ref: Any, private val branch: Int) : Function1<Any, Any> {

    /**
     * Any branch value other than 0 takes the else path; a ref or arg of the wrong type for its
     * branch throws ClassCastException at the cast.
     */
    override fun invoke(arg: Any): Any = when (branch) {
        0 -> {
            val viewModel = ref as RadioColorDelegate
            with(arg as DelegateBuilder) {
                addRadioGroupDefault(
                    getValue = viewModel::colorValue,
                    items = ItemMapper.fromPairs(
                        listOf(
                            "Focus.dark" to ColorToken.Focus.dark,
                            "Primary.dark" to ColorToken.Primary.dark,
                        )
                    )
                )
                // The switches are bound by property reference to isEnabled and isSelected.
                addSwitchDefaults(viewModel::isEnabled)
                addSwitchDefaults(viewModel::isSelected)
            }
            // Unit is returned explicitly, so branch 0 yields Unit whatever the builder calls
            // return.
            Unit
        }
        else -> {
            val value = ref as String
            val prevState = arg as PetVaccinationEditorViewModel.UiState
            // copy keeps every other UiState field from prevState; the appbar gets the text capped
            // at two lines, while title holds the plain string.
            prevState.copy(
                appbar = prevState.appbar.copy(title = TextValueState(value, maxLines = 2)),
                title = value
            )
        }
    }
}
