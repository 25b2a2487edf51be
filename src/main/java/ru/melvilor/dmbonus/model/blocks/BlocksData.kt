package ru.melvilor.dmbonus.model.blocks

// Holder of the block list, the shared block base with its defaults, and the block variants.
data class BlocksData(
    val blocks: List<BlockData>
) {
    /**
     * Each variant fixes its own type, so type is never read from input; fields a variant leaves
     * out keep these defaults.
     */
    sealed class BlockData(
        open val order: Int,
        open val id: Int = 0,
        open val type: BlocksTypeResponse = BlocksTypeResponse.UNKNOWN_TYPE,
        open val layout: BlocksLayoutResponse = BlocksLayoutResponse.UNKNOWN_LAYOUT,
        open val name: String = "",
        open val title: String? = null,
    ) {

        /**
         * Layout is never passed, so this variant always reports UNKNOWN_LAYOUT; title is non-null
         * here.
         */
        data class AllOffers(
            override val order: Int,
            override val id: Int,
            override val name: String,
            val isActive: Boolean,
            val background: String,
            override val title: String
        ) : BlockData(
            order = order,
            id = id,
            type = BlocksTypeResponse.ALL_OFFERS,
            name = name
        )

        /**
         * Title is not overridden, so it stays null.
         */
        data class BannersCarousel(
            override val order: Int,
            override val name: String,
            override val id: Int,
            override val layout: BlocksLayoutResponse,
            val isActive: Boolean,
            val background: String,
            val slotId: String,
        ) : BlockData(
            order = order,
            id = id,
            type = BlocksTypeResponse.BANNERS,
            layout = layout,
            name = name
        )
    }

}
