/*
 * List item state contract: optional margins, a mutable widget state and, by default, a null view
 * class.
 */
package ru.melvilor.dmbonus.uikit.base

import androidx.compose.ui.unit.DpRect
import com.melvilor.recycli.adapters.RecyclerItem

interface BaseListState : RecyclerItem {
    val margins: DpRect?

    var widgetState: WidgetState

    override fun withView(): Class<out Any>? = null
}
