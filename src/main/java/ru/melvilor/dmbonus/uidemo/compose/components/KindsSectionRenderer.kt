package ru.melvilor.dmbonus.uidemo.compose.components

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import ru.melvilor.dmbonus.uidemo.compose.radioGroupForPairDefaults

class KindsSectionRenderer(
    private val kindState: MutableState<Any?>,
    private val kinds: List<Any?>,
) : (LazyListScope) -> Unit {
    /**
     * Delegates to radioGroupForPairDefaults with the title "kinds", binding kindState to the
     * kinds list.
     */
    override fun invoke(p1: LazyListScope) {
        radioGroupForPairDefaults(p1, kindState, kinds, "kinds")
    }
}
