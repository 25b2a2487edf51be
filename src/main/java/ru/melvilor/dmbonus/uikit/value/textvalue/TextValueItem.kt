/*
 * Pairs a state holding one TextValue with a view contract that renders it.
 */
package ru.melvilor.dmbonus.uikit.value.textvalue

import ru.melvilor.dmbonus.uikit.theme.text.TextValue

class TextValueItem {

    data class State(
        val textValue: TextValue,
    )

    interface View {

        fun bindState(state: State)
    }
}
