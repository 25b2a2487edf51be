package ru.melvilor.dmbonus.model.blocks

data class BlocksData(
    val blocks: List<BlockData>,
) {
    // Base type of all blocks; the subclasses pass their block type up to it.
    sealed class BlockData(
        open val order: Int,
        open val id: Int,
        open val type: BlocksTypeResponse? = null,
        open val extra: String? = null,
        open val name: String,
        open val title: String? = null,
    ) {

        /**
         * The type is fixed in the super call rather than taken as a parameter, so every Orders
         * instance reports ORDERS.
         */
        data class Orders(
            override val order: Int,
            override val name: String,
            override val id: Int,
            val isActive: Boolean,
            val background: String,
        ) : BlockData(order = order, id = id, type = BlocksTypeResponse.ORDERS, name = name)

        data class OffersAndDiscounts(
            override val order: Int,
            override val name: String,
            override val id: Int,
            val isActive: Boolean,
            val background: String,
            val buttons: List<OffersAndDiscountsButton>,
        ) : BlockData(order = order, id = id, type = BlocksTypeResponse.OFFERS_AND_DISCOUNTS, name = name)

        /**
         * Offers passes no type to the base, so its type reads null. Its non-null title overrides
         * the base property, so reading title through BlockData still returns this value.
         */
        data class Offers(
            override val order: Int,
            override val name: String,
            override val id: Int,
            override val title: String,
            val isActive: Boolean,
            val isPersonal: Boolean,
            val path: String,
            val subtype: String,
            val background: String,
            val titleColor: String,
            val createdAt: String,
            val updatedAt: String,
            val buttonUrl: String,
        ) : BlockData(order = order, id = id, name = name)

        /**
         * Equality, hashCode and copy cover only order, name and id.
         */
        data class PetBirthdayBanner(
            override val order: Int,
            override val name: String,
            override val id: Int,
        ) : BlockData(order = order, id = id, type = BlocksTypeResponse.PET_BIRTHDAY_BANNER, name = name)
    }
}
