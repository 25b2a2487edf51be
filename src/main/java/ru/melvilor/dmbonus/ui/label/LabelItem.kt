/*
 * Describes a text label for a recycler: State carries the id, text and Style, and a View binds
 * it.
 */
package ru.melvilor.dmbonus.ui.label

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.ui.R

class LabelItem {

    data class State(
        val id: String,
        val label: String,
        val style: Style
    ) : RecyclerItem {

        override fun provideId(): String {
            return id
        }

        override fun areContentsTheSame(other: RecyclerItem): Boolean {
            // Data-class equality compares id, label and style, so changing any of them counts as
            // new content.
            return this == other
        }

        override fun withView(): Class<*>? = null
    }

    enum class Style(val textAppearance: Int) {
        NOTIFICATION_LABEL(R.style.NotificationLabel),
        DESCRIPTION_LABEL(R.style.DescriptionLabel)
    }

    interface View {

        fun bindState(state: State)
    }
}
