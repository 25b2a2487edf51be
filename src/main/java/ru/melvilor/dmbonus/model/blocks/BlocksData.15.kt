package ru.melvilor.dmbonus.model.blocks

import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.domain.legacy.model.goods.widgetcustomization.WidgetElements

data class BlocksData(
    val blocks: List<BlockData>,
) {

    /**
     * The type argument is not kept as a property, so a block's kind can only be read from its
     * subclass, and each subclass fixes its own.
     */
    sealed class BlockData(
        open val order: Int,
        open val id: Int,
        type: BlocksTypeResponse,
        open val layout: BlocksLayoutResponse = BlocksLayoutResponse.DEFAULT,
        open val name: String,
        open val title: String? = null,
    ) {

        /**
         * The title and layout overrides are what callers read, so the title is non-null here even
         * though the base call leaves it out.
         */
        data class SalesProductsList(
            override val order: Int,
            override val id: Int,
            override val name: String,
            override val layout: BlocksLayoutResponse,
            val isActive: Boolean,
            val background: String,
            override val title: String,
            val titleColor: String,
            val subtitle: String,
            val subtitleColor: String,
            val buttonText: String,
            val buttonColor: String,
            val buttonTextColor: String,
            val buttonUrl: String,
            val products: List<Goods>,
            val backgroundImage: String,
            val widgetElements: List<WidgetElements>,
        ) : BlockData(order, id, BlocksTypeResponse.SALE_AT_FAVORITE_STORE, layout, name)

        /**
         * Layout stays DEFAULT and title stays null, from the base defaults.
         */
        data class Scoring(
            override val order: Int,
            override val name: String,
            override val id: Int,
            val isActive: Boolean,
            val background: String,
            val isDataFromOrders: Boolean,
        ) : BlockData(order, id, BlocksTypeResponse.SCORING, name = name)

        data class Shortcuts(
            override val order: Int,
            override val name: String,
            override val id: Int,
            val isActive: Boolean,
            val background: String,
        ) : BlockData(order, id, BlocksTypeResponse.SHORTCUTS, name = name)
    }
}
