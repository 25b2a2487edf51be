package ru.melvilor.dmbonus.model.blocks

data class BlocksData(
    val blocks: List<BlockData>
) {

    /**
     * No subclass here sets extra, so it stays null.
     */
    abstract class BlockData(
        open val order: Int,
        open val id: Int,
        open val type: BlocksTypeResponse,
        open val extra: Any? = null,
        open val name: String = "",
        open val title: String? = null,
    ) {

        /**
         * Id is always 0, so it cannot tell unknown blocks apart. This is not a data class, so two
         * instances compare by identity.
         */
        class UnknownType(
            override val order: Int,
            override val type: BlocksTypeResponse
        ) : BlockData(
            order = order,
            id = 0,
            type = type
        )

        data class Stories(
            override val order: Int,
            override val name: String,
            override val id: Int,
            val isActive: Boolean,
            val background: String
        ) : BlockData(
            name = name,
            order = order,
            id = id,
            type = BlocksTypeResponse.STORIES
        )

        data class Zoozavr(
            override val order: Int,
            override val id: Int,
            override val name: String,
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
            val buttonUrl: String
        ) : BlockData(
            name = name,
            order = order,
            id = id,
            type = BlocksTypeResponse.ZOOZAVR
        )

        /**
         * Unlike Stories and Zoozavr, the type comes from the caller, so this one class carries
         * more than one response type. Branch on type, not on the class.
         */
        data class ZooActiveOrNoActiveOrders(
            override val order: Int,
            override val id: Int,
            override val name: String,
            override val type: BlocksTypeResponse,
            val isActive: Boolean,
            val background: String,
            val site: String,
        ) : BlockData(
            name = name,
            order = order,
            id = id,
            type = type
        )
    }
}
