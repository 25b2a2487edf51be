/*
 * Defines a text label row whose State supplies its text, its recycler id and a Style, and each
 * Style maps to the text appearance resource applied when the row is bound.
 */
package ru.melvilor.dmbonus.catalog.ui.label

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.ui.R

class LabelItem {

    enum class Style(val textAppearance: Int) {
        NOTIFICATION_LABEL(R.style.NotificationLabel),
        DESCRIPTION_LABEL(R.style.DescriptionLabel)
    }

    interface View {
        fun bindState(state: State)
    }

    data class State(
        val id: String,
        val label: String,
        val style: Style
    ) : RecyclerItem {
        override fun provideId(): String = id
        override fun withView(): Class<out Any>? = null
    }
}
