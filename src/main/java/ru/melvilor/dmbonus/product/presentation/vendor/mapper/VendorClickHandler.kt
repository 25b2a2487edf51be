/*
 * Acts as a one-argument function object whose kind, fixed at construction, picks what happens on
 * a call: kind 0 invokes a NavPopReference and returns Unit, while any other kind passes the
 * argument to the delimiter view's clear-filters handler and returns that handler's result.
 */
package ru.melvilor.dmbonus.product.presentation.vendor.mapper

import android.view.View
import ru.melvilor.dmbonus.product.presentation.vendor.NavPopReference
import ru.melvilor.dmbonus.ui.gooditem.GoodDelimiterItemView
import ru.melvilor.dmbonus.uikit.button.ButtonItem

// Shared click callback: kind 0 forwards a button click, any other kind a delimiter view click.
class VendorClickHandler(
    private val target: Any,
    private val kind: Int
) : (Any) -> Any {
    override fun invoke(p1: Any): Any {
        val result: Any
        when (kind) {
            0 -> {
                // This cast only checks the argument type, so a wrong type throws
                // ClassCastException before navigation runs.
                p1 as ButtonItem.State
                (target as NavPopReference).invoke()
                result = Unit
            }
            else -> {
                // Throws ClassCastException if target is not a GoodDelimiterItemView or the
                // argument is not a View.
                result = GoodDelimiterItemView.onClearAllFiltersClick(target as GoodDelimiterItemView, p1 as View)
            }
        }
        return result
    }
}
