/*
 * Defines the data model for a list row that shows a title and an optional second title inside a
 * stroked background. State carries the row id, padding, texts and background resource, and a View
 * implementation renders it through bindState.
 */
package ru.melvilor.dmbonus.cabinet.ui.cabinettitlestroked

import androidx.compose.ui.unit.DpRect
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.uikit.R
import ru.melvilor.dmbonus.utils.DpRectPresets

class CabinetTitleStrokedItem {
    /**
     * The id given here is what provideId reports. Padding and the background resource fall back
     * to the presets when not supplied.
     */
    data class State(
        val id: String,
        val padding: DpRect = DpRectPresets.presetRect111,
        val title: Text,
        val titleStroked: Text? = null,
        val strokeBackgroundRes: Int = R.drawable.background_black_stroke_8
    ) : RecyclerItem {
        override fun provideId(): String {
            return id
        }
        override fun withView(): Class<*>? {
            return null
        }
    }

    /**
     * Pairs a text with the style resource used as its text appearance.
     */
    data class Text(
        val text: String,
        val styleRes: Int
    )

    interface View {
        fun bindState(state: State)
    }
}
