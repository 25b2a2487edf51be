/*
 * Describes a key/value vendor row for a recycler list, with a default corner radius of 16, preset
 * padding and a no-op click handler, plus the view contract that binds it.
 */
package ru.melvilor.dmbonus.product.ui.vendor

import androidx.compose.ui.unit.DpRect
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.utils.DpRectPresets

class VendorBlock {

    data class State(
        val id: String,
        val key: String,
        val value: String?,
        val cornerRadius: Int = 16,
        val dmPadding: DpRect = DpRectPresets.presetRect046,
        val onBlockClicked: (String) -> Unit = {},
    ) : RecyclerItem {

        override fun provideId(): String = id
    }

    interface View {

        fun bindState(state: State)
    }
}
