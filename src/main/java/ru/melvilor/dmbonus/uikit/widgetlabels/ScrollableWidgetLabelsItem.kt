/*
 * Describes a horizontally scrollable labels row: its State is a RecyclerItem keyed by id that
 * wraps a WidgetLabelsItem.State plus the pixel gap between labels.
 */
package ru.melvilor.dmbonus.uikit.widgetlabels

import com.melvilor.recycli.adapters.RecyclerItem

class ScrollableWidgetLabelsItem {

    data class State(
        val id: String,
        val widgetLabelsItemState: WidgetLabelsItem.State,
        val labelsMargins: Int
    ): RecyclerItem {
        override fun provideId(): String = id

        override fun withView(): Class<out Any>? = null
    }

    interface View {
        fun bindState(state: State)
    }
}
