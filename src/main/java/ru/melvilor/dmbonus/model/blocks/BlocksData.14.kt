package ru.melvilor.dmbonus.model.blocks

data class BlocksData(
    val blocks: List<BlockData>
) {

    /**
     * Sealed, so every block kind must be declared in this file.
     */
    sealed class BlockData(
        open val order: Int,
        open val id: Int,
        val type: BlocksTypeResponse,
        val alias: String? = null,
        open val name: String,
        open val title: String? = null
    ) {

        /**
         * The type is always SALES_LIST and alias stays null; title is overridden as non-null,
         * narrowing the base's nullable title.
         */
        data class SalesList(
            override val order: Int,
            override val id: Int,
            override val name: String,
            val isActive: Boolean,
            val background: String,
            override val title: String,
            val titleColor: String,
            val subtitle: String,
            val subtitleColor: String,
            val backgroundImage: String,
            val buttonText: String,
            val buttonColor: String,
            val buttonTextColor: String,
            val buttonUrl: String,
            val percent: List<DiscountInfo>,
            val currency: List<DiscountInfo>,
        ) : BlockData(order, id, BlocksTypeResponse.SALES_LIST, name = name)
    }
}
