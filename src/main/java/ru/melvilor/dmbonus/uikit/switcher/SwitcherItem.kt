/*
 * Describes one switcher row: a View contract that is bound with a State, an immutable State that
 * also serves as a RecyclerItem keyed by its id, text styling with a shared default, and a
 * two-value width choice. Since every State field is a val, a changed row is expressed as a new
 * State, typically via copy, passed to bindState.
 */
package ru.melvilor.dmbonus.uikit.switcher

import androidx.annotation.DrawableRes
import androidx.annotation.FontRes

import com.melvilor.recycli.adapters.RecyclerItem

import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.uikit.switcher.style.NormalStyle
import ru.melvilor.dmbonus.uikit.switcher.style.UiKitSwitcherStyle
import ru.melvilor.dmbonus.utils.Dimens2
import ru.melvilor.dmbonus.zoo.R
import androidx.compose.ui.unit.DpRect

class SwitcherItem {

    interface View {
        fun bindState(state: State)
    }

    data class TextAppearance(
        @FontRes
        val fontFamily: Int,
        val textSize: Float,
        val textColor: ColorValue,
    ) {
        companion object {
            /**
             * Shared fallback used by every State that does not set textAppearance: regular font,
             * size 16f, basedark1 color.
             */
            val DEFAULT = TextAppearance(R.font.regular, 16f, ColorValue.Res(R.color.basedark1))
        }
    }

    data class State(
        val id: String,
        val switchWidth: Dimension = Dimension.WRAP_CONTENT,
        val style: UiKitSwitcherStyle = NormalStyle,
        val text: CharSequence = "",
        val isEnabled: Boolean = true,
        val isChecked: Boolean = false,
        val textAppearance: TextAppearance = TextAppearance.DEFAULT,
        val contentPadding: DpRect = Dimens2.defaultPadding,
        val containerPadding: DpRect = Dimens2.defaultPadding,
        @DrawableRes val backgroundResId: Int = 0,
        val backgroundTint: ColorValue? = null,
        val onCheckedChangeListener: ((State) -> Unit)? = null,
    ) : RecyclerItem {

        /**
         * Identity comes from id alone, so States differing in any other field still report the
         * same id.
         */
        override fun provideId(): String {
            return id
        }

        override fun withView(): Class<out Any>? {
            return null
        }
    }

    /**
     * Read through State.switchWidth, which defaults to WRAP_CONTENT.
     */
    enum class Dimension {
        WRAP_CONTENT, MATCH_PARENT
    }
}
