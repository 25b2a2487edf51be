package ru.melvilor.dmbonus.model.blocks

import ru.melvilor.dmbonus.domain.legacy.model.goods.widgetcustomization.WidgetElements

class BlocksData {

    /**
     * Layout defaults to the first declared BlocksLayoutResponse constant, so reordering that enum
     * changes the layout of any block that does not pass one.
     */
    abstract class BlockData(
        open val order: Int,
        open val id: Int,
        type: BlocksTypeResponse,
        open val layout: BlocksLayoutResponse = BlocksLayoutResponse.values().first(),
        open val name: String,
        open val title: String? = null,
    ) {

        /**
         * Overrides title as non-null; reads go to this property, never to the base's null
         * default.
         */
        data class Purchased(
            override val order: Int,
            override val name: String,
            override val id: Int,
            override val layout: BlocksLayoutResponse,
            val isActive: Boolean,
            val background: String,
            val backgroundImage: String,
            override val title: String,
            val titleColor: String,
            val subtitle: String,
            val subtitleColor: String,
            val buttonText: String,
            val buttonColor: String,
            val buttonTextColor: String,
            val buttonUrl: String,
            val widgetElements: List<WidgetElements>,
        ) : BlockData(
            order = order,
            name = name,
            id = id,
            type = BlocksTypeResponse.PURCHASED,
            layout = layout
        )

        /**
         * Passes no layout or title, so layout is the first enum constant and title stays null.
         */
        data class RaffleBanner(
            override val order: Int,
            override val id: Int,
            override val name: String,
            val isActive: Boolean,
        ) : BlockData(
            order = order,
            name = name,
            id = id,
            type = BlocksTypeResponse.RAFFLE_BANNER,
        )
    }
}
