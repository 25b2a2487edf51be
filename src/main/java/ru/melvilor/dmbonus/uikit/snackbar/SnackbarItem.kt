/*
 * Models one snackbar entry for a recycler list. State carries the displayed data plus optional
 * link, touch and progress parts. A View implementation binds a State. Theme maps each style to
 * colour and icon resources.
 */
package ru.melvilor.dmbonus.uikit.snackbar

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.zoo.R

class SnackbarItem {

    /**
     * Only id and theme are required; every other field defaults to null, so a binding View must
     * cope with a missing title, link, transmitter or progress values.
     */
    data class State(
            val id: String,
            val title: String? = null,
            val theme: Theme,
            val subtitle: String? = null,
            val linkTitle: String? = null,
            val linkUrl: String? = null,
            val linkClickAction: (() -> Unit)? = null,
            val touchEventTransmitter: TouchEventTransmitter? = null,
            val progressBarProgress: Int? = null,
            val progressBarPreviousProgress: Int? = null,
            val progressBarImage: Int? = null,
    ) : RecyclerItem {
        override fun provideId(): String = id

        override fun withView(): Class<out Any>? = null
    }

    interface View {

        fun bindState(state: State)

    }

    /**
     * linkColor defaults to color, so only FAVORITE, which passes extra30, gets a link colour
     * different from its main colour.
     */
    enum class Theme(
            @ColorRes val color: Int,
            @DrawableRes val ico: Int?,
            @ColorRes val linkColor: Int = color
    ) {
        SUCCESS(R.color.nice_normal, ru.melvilor.dmbonus.uikit.R.drawable.ic_other_success),
        WARNING(R.color.note_normal, ru.melvilor.dmbonus.uikit.R.drawable.ic_other_attention),
        INFO(R.color.extra30, ru.melvilor.dmbonus.uikit.R.drawable.ic_other_info),
        ACTION(R.color.base_light4, ru.melvilor.dmbonus.uikit.R.drawable.ic_snack_action),
        FAVORITE(R.color.base_light4, ru.melvilor.dmbonus.uikit.R.drawable.ic_other_added_to_favorites, R.color.extra30),
        /**
         * PROGRESS has no icon, so anything reading ico must handle null.
         */
        PROGRESS(R.color.extra170, null)
    }
}
