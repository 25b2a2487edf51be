/*
 * Click action that picks one of two callbacks depending on whether code is empty.
 */
package ru.melvilor.dmbonus.battlepass.presentation.prize.mapper

import ru.melvilor.dmbonus.battlepass.domain.model.BattlePassText
import ru.melvilor.dmbonus.battlepass.presentation.prize.PromocodeCopyAction
import ru.melvilor.dmbonus.battlepass.presentation.prize.ViewModelNavigateAction

class MapCodeClickAction(
    val code: String,
    val onCodeClick: ViewModelNavigateAction,
    val onDefaultClick: PromocodeCopyAction,
    val textModel: BattlePassText
) : () -> Unit {

    override fun invoke() {
        // For example, code "ABC" goes to onCodeClick as "ABC", while an empty code falls back to
        // onDefaultClick with textModel's text.
        if (code.length > 0) {
            onCodeClick.invoke(code)
        } else {
            onDefaultClick.invoke(textModel.text)
        }
    }
}
