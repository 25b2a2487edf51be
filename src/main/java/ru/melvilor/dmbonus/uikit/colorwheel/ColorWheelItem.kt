/*
 * Declares the state and view contract of a color wheel list item: State is a RecyclerItem whose
 * id is returned by provideId and whose intoView, ColorWheelItemView by default, is returned by
 * withView, and that view receives the state through bindState.
 */
package ru.melvilor.dmbonus.uikit.colorwheel

import androidx.compose.ui.unit.DpRect
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.uikit.UikitComponentVersion
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.utils.DpRectPresets

/**
 * Цветовое колесо
 */
@UikitComponentVersion(version = "1.0")
class ColorWheelItem {
    data class State(
        val id: String,
        val size: ViewDimension? = null,
        val variant: ColorWheelVariant,
        val margins: DpRect = DpRectPresets.presetRect001,
        val intoView: Class<out Any> = ColorWheelItemView::class.java
    ) : RecyclerItem {

        override fun provideId(): String = id
        override fun withView(): Class<out Any> = intoView
    }

    interface View {
        fun bindState(state: State)
    }
}
