/*
 * Models a counter badge for recycler lists. The State pairs an id with a Value, which is either a
 * count or None, plus a padding, a visual Type and a coerceCount flag. A View implementation
 * consumes the State through bindState. Type bundles background, border, text appearance and text
 * padding.
 */
package ru.melvilor.dmbonus.uikit.badge

import androidx.compose.ui.unit.DpRect
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.uikit.TextStyleValue
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.uikit.base.token.ColorToken
import ru.melvilor.dmbonus.uikit.base.token.TextStyleToken
import ru.melvilor.dmbonus.uikit.plus
import ru.melvilor.dmbonus.utils.DpRectPresets

class BadgeItem {

    data class State(
        val id: String,
        val value: Value,
        val padding: DpRect = DpRectPresets.presetRect001,
        val type: Type = Type.QUANTITY,
        val coerceCount: Boolean = true,
    ) : RecyclerItem {
        override fun withView(): Class<out Any>? = null

        override fun provideId(): String = id

        override fun areContentsTheSame(item: RecyclerItem): Boolean =
            super.areContentsTheSame(item)
    }

    /**
     * Value is an open interface rather than a sealed one, so a when over it needs an else branch.
     */
    interface Value {
        data class Present(val count: Int) : Value
        object None : Value
    }

    data class Type(
        val backgroundColor: ColorValue,
        val borderColor: ColorValue,
        val textAppearance: TextStyleValue,
        val textPadding: DpRect,
    ) {

        /**
         * The presets are built once with the companion, so every State that uses a preset shares
         * one Type instance. QUANTITY is the State default.
         */
        companion object {
            val NOTIFICATION = Type(
                backgroundColor = ColorToken.Focus.normal,
                borderColor = ColorToken.Border.inversed,
                textAppearance = TextStyleToken.Bold.f60 + ColorToken.Text.inversed,
                textPadding = DpRectPresets.presetRect081,
            )

            val QUANTITY = Type(
                backgroundColor = ColorToken.Base.dark,
                borderColor = ColorToken.Base.dark,
                textAppearance = TextStyleToken.Bold.f100 + ColorToken.Text.inversed,
                textPadding = DpRectPresets.presetRect080,
            )
        }
    }

    interface View {
        fun bindState(state: State)
    }
}
