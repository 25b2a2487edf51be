package ru.melvilor.dmbonus.uidemo.compose.components

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import ru.melvilor.dmbonus.uidemo.compose.radioGroupItems

class KindsSectionRenderer(
    private val kindState: MutableState<Any?>,
    private val kinds: List<Any?>,
) : (LazyListScope) -> Unit {
    /**
     * Adds a radio group of the pairs' first values with the title "kinds", binding kindState to the
     * kinds list.
     */
    override fun invoke(lazyListScope: LazyListScope) {
        lazyListScope.radioGroupItems(kindState, kinds, "kinds", { (it as? Pair<*, *>)?.first.toString() })
    }
}
