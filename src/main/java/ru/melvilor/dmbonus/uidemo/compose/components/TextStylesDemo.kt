/*
 * Builds the controls for a text styles demo: invoking an instance on a LazyListScope adds two
 * switches and a radio group, each bound to a MutableState from the constructor, with the radio
 * group offering the pairs in textStyles.
 */
package ru.melvilor.dmbonus.uidemo.compose.components

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextStyle
import ru.melvilor.dmbonus.uidemo.compose.PairFirstMapper
import ru.melvilor.dmbonus.uidemo.compose.radioGroupItems
import ru.melvilor.dmbonus.uidemo.compose.switchItem

class TextStylesDemo(
    private val isValueOn: MutableState<Boolean>,
    private val isSeveralElements: MutableState<Boolean>,
    private val selectedTextStyle: MutableState<Pair<String, TextStyle>>,
    private val textStyles: List<Pair<String, TextStyle>>,
) : Function1<LazyListScope, Unit> {
    override fun invoke(scope: LazyListScope) {
        scope.switchItem(
            isValueOn,
            "withText",
        )
        scope.switchItem(
            isSeveralElements,
            "withDropdownItems",
            {},
        )
        // The selected pair is stored whole in selectedTextStyle, and PairFirstMapper is passed as
        // the mapper for the items.
        scope.radioGroupItems(
            selectedTextStyle,
            textStyles,
            "titleStyle",
            PairFirstMapper(),
        )
    }
}
