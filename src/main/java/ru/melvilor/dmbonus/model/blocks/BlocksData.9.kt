package ru.melvilor.dmbonus.model.blocks

data class BlocksData(
    val blocks: List<BlockData>,
) {

    /**
     * Subclasses fix the type in their constructor call.
     */
    abstract class BlockData(
        open val order: Int,
        open val id: Int,
        val type: BlocksTypeResponse,
        val tag: String? = null,
        open val name: String,
        open val title: String? = null,
    ) {

        /**
         * The type is always PROMOCODES and tag stays null. The title is overridden here without
         * passing it to the base, and reads return this non-null value.
         */
        data class Promocodes(
            override val order: Int,
            override val id: Int,
            override val name: String,
            val isActive: Boolean,
            override val title: String,
            val titleColor: String,
            val titleIcon: String,
            val subtitle: String,
            val subtitleColor: String,
            val background: String,
            val buttonText: String,
            val buttonTextColor: String,
            val buttonColor: String,
            val buttonUrl: String,
        ) : BlockData(
            order = order,
            id = id,
            type = BlocksTypeResponse.PROMOCODES,
            name = name
        )
    }
}
