/*
 * Models a legacy tag chip as plain data: a State for each tag, a Style of color resources and
 * text settings, a Type enum and a View contract for binding. State implements RecyclerItem, so
 * tags can be handed to recycli adapters and identified by id. Style defaults read the resource
 * ids and text size kept in the outer companion object. Views receive a whole State through
 * bindState and redraw from it.
 */
package ru.melvilor.dmbonus.uikit.tag.legacy

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.UiThread
import androidx.compose.ui.unit.DpRect
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.zoo.R

@Deprecated("State класс не соответствует тому что сейчас описано в UI Kit. Вместо этого используй TagItem")
class TagItemLegacy {

    /**
     * Every field except id is optional. Because State is a data class, equals and copy cover
     * every property, including the onClick lambda and the untyped data payload.
     */
    data class State(val id: String,
                     val text: String? = null,
                     @DrawableRes val iconRes: Int? = null,
                     val iconUrl: String? = null,
                     val count: Int? = null,
                     val type: Type = Type.DEFAULT,
                     val style: Style = Style.PRIME,
                     val width: Int? = null,
                     val maxWidth: Int? = null,
                     val margins: DpRect? = null,
                     val onClick: ((State) -> Unit)? = null,
                     val data: Any? = null) : RecyclerItem {
        override fun areContentsTheSame(item: RecyclerItem): Boolean = super.areContentsTheSame(item)
        /**
         * Identity comes straight from id, so two States with equal ids but different text report
         * the same id.
         */
        override fun provideId(): String = id
        /**
         * Returns null, so this item names no view class of its own.
         */
        override fun withView(): Class<out Any>? = null
    }

    data class Style(@ColorRes val backgroundColor: Int = BACKGROUND_COLOR_DEFAULT_PRIME,
                     @ColorRes val backgroundColorSelected: Int = BACKGROUND_COLOR_SELECTED_PRIME,
                     @ColorRes val backgroundColorDisabled: Int = BACKGROUND_COLOR_DISABLED_PRIME,
                     @ColorRes val textColor: Int = TEXT_COLOR_DEFAULT,
                     @ColorRes val textColorSelected: Int = TEXT_COLOR_SELECTED,
                     @ColorRes val textColorDisabled: Int = TEXT_COLOR_DISABLED,
                     @ColorRes val textCountColor: Int = TEXT_COUNT_COLOR,
                     val textSize: Float = TEXT_SIZE,
                     val isTextBold: Boolean = false,
                     val isWithElevation: Boolean = false) {
        companion object {
            val PRIME = Style()
            /**
             * FOCUS and WHITE override only the three background colors, while text colors, text
             * size, bold and elevation stay at the PRIME defaults.
             */
            val FOCUS = Style(backgroundColor = BACKGROUND_COLOR_DEFAULT_FOCUS,
                    backgroundColorSelected = BACKGROUND_COLOR_SELECTED_FOCUS,
                    backgroundColorDisabled = BACKGROUND_COLOR_DISABLED_FOCUS)
            val WHITE = Style(backgroundColor = BACKGROUND_COLOR_DEFAULT_WHITE,
                    backgroundColorSelected = BACKGROUND_COLOR_SELECTED_WHITE,
                    backgroundColorDisabled = BACKGROUND_COLOR_DISABLED_WHITE)
        }
    }

    enum class Type {
        DEFAULT, SELECTED, DISABLED
    }

    interface View {
        /**
         * The UiThread annotation marks bindState as meant to be called only on the main thread.
         */
        @UiThread
        fun bindState(state: State)
    }

    companion object {

        const val TEXT_SIZE = 14f

        @ColorRes
        val BACKGROUND_COLOR_DEFAULT_PRIME = R.color.primary_light4
        @ColorRes
        val BACKGROUND_COLOR_DEFAULT_FOCUS = R.color.focus_light4
        @ColorRes
        val BACKGROUND_COLOR_DEFAULT_WHITE = R.color.base_light4
        @ColorRes
        val BACKGROUND_COLOR_SELECTED_PRIME = R.color.primary
        @ColorRes
        val BACKGROUND_COLOR_SELECTED_FOCUS = R.color.focus_normal
        /**
         * WHITE shares its selected background with PRIME, and its disabled background equals its
         * own default background.
         */
        @ColorRes
        val BACKGROUND_COLOR_SELECTED_WHITE = R.color.primary
        @ColorRes
        val BACKGROUND_COLOR_DISABLED_PRIME = R.color.base_light3
        @ColorRes
        val BACKGROUND_COLOR_DISABLED_FOCUS = R.color.base_light3
        @ColorRes
        val BACKGROUND_COLOR_DISABLED_WHITE = R.color.base_light4

        @ColorRes
        val TEXT_COLOR_DEFAULT = R.color.base_dark
        @ColorRes
        val TEXT_COLOR_SELECTED = R.color.base_light4
        /**
         * Disabled text uses the same color as default text, so among text colors only the
         * selected state stands apart.
         */
        @ColorRes
        val TEXT_COLOR_DISABLED = R.color.base_dark
        @ColorRes
        val TEXT_COUNT_COLOR = R.color.primary_light3
    }
}
