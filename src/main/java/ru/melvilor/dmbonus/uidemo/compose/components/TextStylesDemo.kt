package ru.melvilor.dmbonus.uidemo.compose.components

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import ru.melvilor.dmbonus.uidemo.compose.NoOpLambda
import ru.melvilor.dmbonus.uidemo.compose.PairValueRepresentation
import ru.melvilor.dmbonus.uidemo.compose.radioGroupForPair
import ru.melvilor.dmbonus.uidemo.compose.switchItem

/**
 * Function1<LazyListScope, Unit> has the same type as LazyListScope.() -> Unit, so an instance can
 * be passed wherever such a lambda is expected.
 */
class TextStylesDemo(
    private val textState: MutableState<Boolean>,
    private val dropdownState: MutableState<Boolean>,
    private val titleStyleState: MutableState<Boolean>,
    private val titles: ArrayList<Pair<String, Function0<Unit>>>,
) : Function1<LazyListScope, Unit> {
    /**
     * The controls appear in the list in call order: text switch, dropdown switch, then the title
     * style group.
     */
    override fun invoke(scope: LazyListScope) {
        scope.switchItem(
            textState,
            "withText",
        )
        scope.switchItem(
            dropdownState,
            "withDropdownItems",
            NoOpLambda(),
        )
        scope.radioGroupForPair(
            titleStyleState,
            titles,
            "titleStyle",
            PairValueRepresentation(),
        )
    }
}
