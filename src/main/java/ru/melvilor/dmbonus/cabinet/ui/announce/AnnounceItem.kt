/*
 * Describes a coloured banner as a recycler item: optional title, subtitle, action label with its
 * click, icon and icon background, plus a background colour and padding. The null fields are
 * optional, and defaults supply the error-bullet icon background, light orange colour and preset
 * padding.
 */
package ru.melvilor.dmbonus.cabinet.ui.announce

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.compose.ui.unit.DpRect
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.utils.DpRectPresets

class AnnounceItem {

    interface View {
        fun bindState(state: State)
    }

    /**
     * The View hides any of title, subTitle, actionTitle or icon that is null. iconBackground is
     * used only when icon is set.
     */
    data class State(
        val id: String,
        val title: String? = null,
        val subTitle: CharSequence? = null,
        val actionTitle: String? = null,
        val actionClick: (() -> Unit)? = null,
        @DrawableRes val icon: Int? = null,
        @DrawableRes val iconBackground: Int? = R.drawable.ic_path_bullet_error,
        @ColorRes val backgroundColor: Int = ru.melvilor.dmbonus.zoo.R.color.colorOrangeLight,
        val dmPadding: DpRect = DpRectPresets.presetRect001
    ) : RecyclerItem {

        override fun provideId(): String {
            return id
        }

        override fun withView(): Class<out Any>? {
            return null
        }
    }

}
