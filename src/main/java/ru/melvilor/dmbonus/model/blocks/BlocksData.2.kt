package ru.melvilor.dmbonus.model.blocks

data class BlocksData(
    val blocks: List<BlockData>
) {

    /**
     * Sealed, so a when over BlockData must cover both banner variants and needs no else branch.
     */
    sealed class BlockData(
        open val order: Int,
        open val id: Int,
        open val type: BlocksTypeResponse,
        open val layout: BlocksLayoutResponse,
        open val name: String,
        open val title: String? = null,
    ) {

        /**
         * Always typed BANNERS, so the layout is what tells it apart from BannersColumn. Its
         * non-null title overrides the base property, so reading title through BlockData returns
         * this value.
         */
        data class BannersCarouselCompact(
            override val order: Int,
            override val name: String,
            override val id: Int,
            override val layout: BlocksLayoutResponse,
            val isActive: Boolean,
            val subtype: String,
            val background: String,
            val slotId: String,
            override val title: String,
            val titleColor: String,
            val titleIcon: String,
            val subtitle: String,
            val subtitleColor: String,
            val buttonUrl: String,
            val buttonText: String,
            val buttonColor: String,
            val buttonTextColor: String,
        ) : BlockData(
            order = order,
            id = id,
            type = BlocksTypeResponse.BANNERS,
            layout = layout,
            name = name
        )

        /**
         * Also always typed BANNERS. It does not override title, so title stays null.
         */
        data class BannersColumn(
            override val order: Int,
            override val name: String,
            override val id: Int,
            override val layout: BlocksLayoutResponse,
            val background: String,
            val isActive: Boolean,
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
