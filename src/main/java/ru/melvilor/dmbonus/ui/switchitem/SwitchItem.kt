/*
 * Describes one toggle row for a recycler list. An immutable State holds the text, the checked
 * flag and the styling values. A View implementation draws the row through bindState and reports
 * toggles back through selectedChanged along with the row id.
 */
package ru.melvilor.dmbonus.ui.switchitem

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.utils.DimensionUtils
import ru.melvilor.dmbonus.zoo.R
import androidx.compose.ui.unit.DpRect

class SwitchItem {

    interface View {

        fun bindState(state: State)
    }

    data class State(

            val id: String,
            val title: CharSequence,
            val selected: Boolean,
            val enabled: Boolean = true,

            val dmPadding : DpRect? = null,
            val textSize : Float? = null,
            val iconLeft : Int? = null,
            val switchMinWidth: Int = DimensionUtils.dpToPx(64f),
            val switchPadding: Int = DimensionUtils.dpToPx(16f),
            val textColorRes: Int = R.color.dmDark,
            val backgroundRes: Int = ru.melvilor.dmbonus.ui.R.drawable.background_rounded_corner_light_orange_16,
            val showBackground: Boolean = false,

            val selectedChanged: ((String, Boolean) -> Unit)
    ): RecyclerItem {

        /**
         * Returns id as the item's identity. The same id is the first argument selectedChanged
         * receives, which lets one callback tell rows apart.
         */
        override fun provideId() = id

        override fun withView(): Class<out Any>? = null
    }

}
