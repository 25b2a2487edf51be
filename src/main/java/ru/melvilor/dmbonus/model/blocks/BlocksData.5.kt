package ru.melvilor.dmbonus.model.blocks

import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods

data class BlocksData(
    val blocks: List<BlockData>
) {

    /**
     * Each subclass fixes its own type; open properties let data subclasses include them in equals
     * and copy.
     */
    sealed class BlockData(
        open val order: Int,
        open val id: Int,
        val type: BlocksTypeResponse,
        open val title: String? = null,
        open val name: String,
        val elements: List<BlockElement>? = null
    ) {

        /**
         * Type is always DEEP_DISCOUNTS and elements stays null. Title is not passed to the base
         * constructor, but the override still returns this class's value.
         */
        data class DeepDiscount(
            override val order: Int,
            override val id: Int,
            override val name: String,
            val isActive: Boolean,
            override val title: String,
            val titleColor: String,
            val subtitle: String,
            val subtitleColor: String,
            val background: String,
            val backgroundImage: String,
            val buttonUrl: String,
            val buttonText: String,
            val buttonColor: String,
            val buttonTextColor: String,
            val products: List<Goods>,
            val end: String,
            val picture: String
        ) : BlockData(order, id, BlocksTypeResponse.DEEP_DISCOUNTS, name = name)
    }
}
