/*
 * Supplies the control list for the promo code demo as an object usable wherever a lambda
 * receiving a LazyListScope is expected. The caller creates and owns every MutableState and passes
 * them in. invoke only binds each one to a radio group or switch on the given scope, so any code
 * reading the same states sees each change.
 */
package ru.melvilor.dmbonus.uidemo.compose.components

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import ru.melvilor.dmbonus.uidemo.compose.radioGroupForEnum
import ru.melvilor.dmbonus.uidemo.compose.radioGroupForPair
import ru.melvilor.dmbonus.uidemo.compose.switchItem
import ru.melvilor.dmbonus.uikit.compose.buttonnarrow.DmButtonNarrowDefaults
import ru.melvilor.dmbonus.uikit.compose.promocode.DmPromoCodeDefaults

// Settings list of the promo code demo container.
class UiDemoContainerContent(
    val fillState: MutableState<DmPromoCodeDefaults.Fill>,
    val dateColorState: MutableState<DmPromoCodeDefaults.DateColor>,
    val buttonNarrowState: MutableState<Pair<String, DmButtonNarrowDefaults.State?>>,
    val buttonNarrowItems: List<Pair<String, DmButtonNarrowDefaults.State?>>,
    val hasLimitsState: MutableState<Boolean>,
    val hasIconState: MutableState<Boolean>,
    val hasPriceState: MutableState<Boolean>,
) : Function1<LazyListScope, Unit> {
    /**
     * Calling the instance with a scope adds the two enum pickers, the button picker and the three
     * switches in that order. It can run again on each list rebuild, since it holds no state of
     * its own beyond the references it was given.
     */
    override fun invoke(scope: LazyListScope) {
        with(scope) {
            radioGroupForEnum(
                value = fillState,
                values = DmPromoCodeDefaults.Fill.entries,
            )

            radioGroupForEnum(
                value = dateColorState,
                values = DmPromoCodeDefaults.DateColor.entries,
            )

            // Unlike the enum groups, this group takes its options from the constructor, and an
            // option may pair a label with a null state.
            radioGroupForPair(
                value = buttonNarrowState,
                values = buttonNarrowItems,
                title = "button narrow",
            )

            switchItem(
                value = hasLimitsState,
                title = "hasLimits",
            )
            switchItem(
                value = hasIconState,
                title = "hasIcon",
            )
            switchItem(
                value = hasPriceState,
                title = "hasPrice",
            )
        }
    }
}
