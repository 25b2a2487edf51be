/*
 * Holds the data for a title/value vendor info row in a recycler list. The style fields are
 * nullable and default to null, and the value top margin defaults to 4dp converted to pixels at
 * the moment the State is created. Preset padding and the view contract that binds the row
 * complete it.
 */
package ru.melvilor.dmbonus.product.ui.vendor

import androidx.compose.ui.unit.DpRect
import androidx.compose.ui.unit.dp
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.utils.DimensionUtils
import ru.melvilor.dmbonus.utils.DpRectPresets

class VendorInfoItem {

    data class State(
        val id: String,
        val title: String,
        val value: String,
        val titleStyle: Int? = null,
        val valueStyle: Int? = null,
        val valueTopMargin: Int = DimensionUtils.dpToPx(4.dp),
        val dmPadding: DpRect = DpRectPresets.presetRect001
    ) : RecyclerItem {

        override fun provideId(): String = id
    }

    interface View {

        fun bindState(state: State)
    }
}
