/*
 * Holds the data for one combined product description block and the contract for a view that draws
 * it; State is a list item keyed by its id.
 */
package ru.melvilor.dmbonus.product.ui.combineddescriptionblock

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.product.ui.adoutitem.AboutGoodNewItem
import ru.melvilor.dmbonus.product.ui.characteristicsitem.CharacteristicsNewItem
import ru.melvilor.dmbonus.product.ui.descriptionattribute.ProductDescriptionAttributeItem

class CombinedProductDescriptionItem {

    data class State(
        val id: String,
        val aboutProductState: AboutProductState,
        val allCharacteristicsState: CharacteristicsNewItem.State,
        val productDescriptionAttributeState: ProductDescriptionAttributeItem.State?,
        val labelsList: List<RecyclerItem> = emptyList()
    ) : RecyclerItem {
        override fun provideId(): String = id
    }

    data class AboutProductState(
        val title: CharSequence,
        val state: AboutGoodNewItem.State
    )

    interface View {
        fun bindState(state: State)
    }
}
