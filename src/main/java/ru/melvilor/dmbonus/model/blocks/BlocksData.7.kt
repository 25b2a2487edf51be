package ru.melvilor.dmbonus.model.blocks

import ru.melvilor.dmbonus.domain.legacy.model.goods.widgetcustomization.WidgetElements

data class BlocksData(
    val blocks: List<BlockData>,
) {

    /**
     * type is a plain constructor parameter, not a property, so a BlockData never stores or
     * exposes it; each subclass fixes its own BlocksTypeResponse.
     */
    abstract class BlockData(
        open val order: Int,
        open val id: Int,
        type: BlocksTypeResponse,
        open val layout: BlocksLayoutResponse,
        open val name: String,
        open val title: String? = null,
    ) {

        /**
         * No title reaches the base constructor, so the base default of null is never read; this
         * non-null override supplies the value.
         */
        data class FavoritesDiscount(
            override val order: Int,
            override val id: Int,
            override val name: String,
            override val layout: BlocksLayoutResponse,
            val isActive: Boolean,
            val background: String,
            val backgroundImage: String,
            override val title: String,
            val titleColor: String,
            val titleIcon: String,
            val subtitle: String,
            val subtitleColor: String,
            val buttonText: String,
            val buttonColor: String,
            val buttonTextColor: String,
            val buttonUrl: String,
            val widgetElements: List<WidgetElements>,
        ) : BlockData(order = order, id = id, type = BlocksTypeResponse.FAVORITES_DISCOUNT, layout = layout, name = name)

        /**
         * Shares FavoritesDiscount's layout fields but has no subtitle or button.
         */
        data class NewWithDiscount(
            override val order: Int,
            override val id: Int,
            override val name: String,
            override val layout: BlocksLayoutResponse,
            val isActive: Boolean,
            val background: String,
            override val title: String,
            val titleColor: String,
            val site: String,
            val widgetElements: List<WidgetElements>,
        ) : BlockData(order = order, id = id, type = BlocksTypeResponse.NEW_WITH_DISCOUNTS, layout = layout, name = name)
    }
}
