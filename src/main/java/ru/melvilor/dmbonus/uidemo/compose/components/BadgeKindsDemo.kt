/*
 * Supplies the badge preview's controls as a function over LazyListScope: each call appends a
 * radio group over the given value options and another over every DmBadgeDefaults.Kind entry, both
 * bound to states the caller owns.
 */
package ru.melvilor.dmbonus.uidemo.compose.components

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import ru.melvilor.dmbonus.uidemo.compose.radioGroupForEnum
import ru.melvilor.dmbonus.uidemo.compose.radioGroupForPair
import ru.melvilor.dmbonus.uikit.compose.badge.DmBadgeDefaults

class BadgeKindsDemo(
    private val valueState: MutableState<Pair<String, Int?>>,
    private val valueOptions: List<Pair<String, Int?>>,
    private val kindState: MutableState<DmBadgeDefaults.Kind>,
) : (LazyListScope) -> Unit {

    override fun invoke(lazyListScope: LazyListScope) {
        // The pair options carry a text label next to a nullable value, so this group needs the
        // explicit "value?" title, while the enum group below gets none.
        lazyListScope.radioGroupForPair(
            valueState,
            valueOptions,
            "value?",
        )
        lazyListScope.radioGroupForEnum(
            kindState,
            DmBadgeDefaults.Kind.entries,
        )
    }
}
