/*
 * Describes a title row made of a StyledText and an optional second StyledText, with padding, a
 * stroke background drawable resource and a default id. Content comparison uses the data class
 * equals, so a change to any text, style resource or padding marks the row as changed.
 */
package ru.melvilor.dmbonus.cabinet.ui

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.uikit.R
import ru.melvilor.dmbonus.utils.Colors
import androidx.compose.ui.unit.DpRect

class CabinetTitleStrokedItem {

    data class State(
        val id: String = "operation_title",
        val padding: DpRect = Colors.defaultPadding,
        val title: StyledText,
        val titleStroked: StyledText?,
        val strokeBackgroundRes: Int = R.drawable.background_black_stroke_8
    ) : RecyclerItem {

        override fun areContentsTheSame(other: RecyclerItem): Boolean = this == other

        override fun provideId(): String = id

        override fun withView(): Class<out Any>? = null
    }

    data class StyledText(
        val text: String,
        val styleRes: Int = ru.melvilor.dmbonus.zoo.R.style.Bold_160B_Black
    ) {
        /**
         * Prints the class under the name Text instead of StyledText.
         */
        override fun toString(): String = "Text(text=$text, styleRes=$styleRes)"
    }
}
