/*
 * Adapts three unrelated click handlers to one (Any?) -> Any? function type, and the handler is
 * chosen by kind.
 */
package ru.melvilor.dmbonus.basemaps.courier.delegate

import android.view.View
import ru.melvilor.dmbonus.category.ui.category.CategoryAccordionFirstItemView
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbarView
import ru.melvilor.dmbonus.uikit.button.ButtonItem

/**
 * Single-argument action that dispatches on [kind] to the handler of [target].
 */
class ViewActionDispatcher(val target: Any, val kind: Int) : (Any?) -> Any? {
    /**
     * Each branch casts target and value to the types it expects, so a mismatched pair throws
     * ClassCastException; kind 0 returns Unit, and any kind other than 0 or 1 goes to the toolbar
     * badge handler.
     */
    override fun invoke(value: Any?): Any? = when (kind) {
        0 -> {
            value as ButtonItem.State
            (target as CourierDeliveryInfoDelegate).navigator.pop()
            Unit
        }
        1 -> CategoryAccordionFirstItemView.onItemClick(target as CategoryAccordionFirstItemView, value as View)
        else -> DmToolbarView.dispatchBadgeClicked(target as DmToolbarView, value as View)
    }
}
