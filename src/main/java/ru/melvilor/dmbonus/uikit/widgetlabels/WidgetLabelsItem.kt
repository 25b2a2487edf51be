/*
 * Defines a labels row's state, a RecyclerItem keyed by id that holds the label states to show,
 * and the view contract that binds it.
 */
package ru.melvilor.dmbonus.uikit.widgetlabels

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.uikit.label.LabelItem

class WidgetLabelsItem {

    data class State(
        val id: String,
        val labels: List<LabelItem.State>
    ): RecyclerItem {
        override fun provideId(): String = id

        override fun withView(): Class<out Any>? = null
    }

    interface View {
        fun bindState(state: State)
    }
}
