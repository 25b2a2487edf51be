package ru.melvilor.dmbonus.model.blocks

import ru.melvilor.dmbonus.domain.categories.model.CategoryData

data class BlocksData(
    val blocks: List<BlockData>
) {

    /**
     * type and layout are plain constructor parameters, not properties, so they cannot be read
     * back from a BlockData instance.
     */
    abstract class BlockData(
        open val order: Int,
        open val id: Int,
        type: BlocksTypeResponse,
        layout: BlocksLayoutResponse? = null,
        open val name: String,
        open val title: String? = null
    ) {

        /**
         * The type is fixed to CATEGORIES_LIST with no layout, and title is narrowed to a non-null
         * String.
         */
        data class CategoryBlock(
            override val order: Int,
            override val id: Int,
            override val name: String,
            val isActive: Boolean,
            val background: String,
            val backgroundImage: String,
            override val title: String,
            val titleColor: String,
            val titleIcon: String,
            val categories: List<CategoryData>,
            val subtitle: String,
            val subtitleColor: String,
        ) : BlockData(
            order = order,
            id = id,
            type = BlocksTypeResponse.CATEGORIES_LIST,
            name = name
        )

        /**
         * Type and layout are fixed here, and title is not overridden, so it stays null.
         */
        data class CumulativeDiscounts(
            override val order: Int,
            override val id: Int,
            override val name: String,
            val backgroundImage: String,
            val background: String,
            val titleColor: String,
            val buttonText: String,
            val buttonColor: String,
            val buttonTextColor: String,
            val buttonUrl: String,
        ) : BlockData(
            order = order,
            id = id,
            type = BlocksTypeResponse.CUMULATIVE_DISCOUNTS,
            layout = BlocksLayoutResponse.BANNERS_CAROUSEL_COMPACT,
            name = name
        )
    }
}
