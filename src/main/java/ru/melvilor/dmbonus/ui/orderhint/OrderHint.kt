/*
 * Holds the data for an order hint row as a RecyclerItem keyed by id, together with the View
 * contract that draws it.
 */
package ru.melvilor.dmbonus.ui.orderhint

import androidx.compose.ui.unit.DpRect
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.utils.DpRectPresets

class OrderHint {



    data class State(
        val id: String,
        val text: String,
        val textStyle: Int = R.style.SimpleText16Black,
        val background: Int = R.drawable.background_rounded_corner_light_green_16,
        val dmPadding: DpRect = DpRectPresets.presetRect005,
        val loading: Boolean = false,
    ) : RecyclerItem {

        override fun provideId(): String = id

        override fun withView(): Class<out Any>? = null

    }



    interface View {

        fun bindState(state: State)

    }



}
