/*
 * One of two callbacks, chosen by kind. Kind 0 passes the switch's selected value straight to the
 * PlusClickListener owner, without comparing it to a previous value. Any other kind treats the
 * owner as an OrdersListPage and sets whether its trigger bottom sheet is expanded.
 */
package ru.melvilor.dmbonus.cabinetsettings.mapper

import ru.melvilor.dmbonus.cabinetsettings.presentation.PlusClickListener
import ru.melvilor.dmbonus.orderslist.presentation.page.OrdersListPage
import ru.melvilor.dmbonus.uikit.switchItem.SwitchItem

public class ToggleSelectedListener(
    private val owner: Any,
    private val kind: Int
) : Function1<Any?, Any?> {
    public override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                val state = value as SwitchItem.State
                (owner as PlusClickListener).invoke(state.isSelected)
                return Unit
            }

            else -> {
                val page = owner as OrdersListPage
                val isExpanded = value as Boolean
                // While the page has no presenter, the expanded value is dropped.
                page.presenter?.let { pageDelegate ->
                    pageDelegate.triggerCommunicationsDelegate.triggerBottomSheetDelegate.setExpanded(isExpanded)
                }
                return Unit
            }
        }
    }
}
