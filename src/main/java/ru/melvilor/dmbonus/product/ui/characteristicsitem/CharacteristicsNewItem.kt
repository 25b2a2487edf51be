/*
 * Defines the recycler state for a product characteristics block. It holds nullable identifier
 * fields, optional key labels and attributes, and display settings. It also carries callbacks
 * through which a view reports copy, vendor and more-clicks and reads the expansion state.
 */
package ru.melvilor.dmbonus.product.ui.characteristicsitem

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.domain.legacy.model.commons.Attribute
import ru.melvilor.dmbonus.product.domain.model.ProductIdentifierType
import ru.melvilor.dmbonus.uikit.widgetlabels.WidgetLabelsItem

class CharacteristicsNewItem {

    data class State(
        val id: String,
        val material: String?,
        val article: String?,
        val productCode: String?,
        val vendorName: String?,
        val keyAttributesState: WidgetLabelsItem.State?,
        val attributes: List<Attribute>?,
        val collapsedAttributeVisibleCount: Int = DEFAULT_COLLAPSED_ATTRIBUTE_VISIBLE_COUNT,
        val isGradientVisible: Boolean = false,
        val fastCopyingField: ProductIdentifierType,
        val more: String,
        val onFastCopyClicked: (copyValue: String) -> Unit,
        val vendorClicked: () -> Unit,
        val getIsExpanded: () -> Boolean,
        val onMoreClick: () -> Unit
    ) : RecyclerItem {

        override fun withView(): Class<*>? = null

        override fun provideId(): String = id
    }

    interface View {
        fun bindState(state: CharacteristicsNewItem.State)
    }

    companion object {
        const val DEFAULT_COLLAPSED_ATTRIBUTE_VISIBLE_COUNT = 5
    }
}
