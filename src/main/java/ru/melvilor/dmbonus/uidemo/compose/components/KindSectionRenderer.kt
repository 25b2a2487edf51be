/*
 * Adds two radio groups to a demo's settings list. The first is bound to an enum state over its
 * entries, and the second is bound to a kind state over a list of pairs.
 */
package ru.melvilor.dmbonus.uidemo.compose.components

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import kotlin.enums.EnumEntries
import ru.melvilor.dmbonus.uidemo.compose.radioGroupItems

class KindSectionRenderer(
    private val enumState: MutableState<Enum<*>>,
    private val enumEntries: EnumEntries<*>,
    private val kindState: MutableState<Any?>,
    private val kinds: List<Any?>,
) : (LazyListScope) -> Unit {
    override fun invoke(lazyListScope: LazyListScope) {
        // The group title is the runtime simple class name of the enum value currently selected.
        // Options are labelled with their enum name.
        lazyListScope.radioGroupItems(enumState, enumEntries, enumState.value::class.java.simpleName, { it.name })
        lazyListScope.radioGroupItems(kindState, kinds, "Kind", { (it as? Pair<*, *>)?.first.toString() })
    }
}
