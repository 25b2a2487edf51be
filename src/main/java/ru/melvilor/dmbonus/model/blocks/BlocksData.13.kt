package ru.melvilor.dmbonus.model.blocks

import ru.melvilor.dmbonus.domain.legacy.model.goods.widgetcustomization.WidgetElements

data class BlocksData(
    val blocks: List<BlockData>
) {
    /**
     * Base for one block in the list. Each subclass passes its own fixed type to this constructor,
     * so type is never given by callers.
     */
    abstract class BlockData(
        open val order: Int,
        open val id: Int,
        val type: BlocksTypeResponse,
        open val layout: BlocksLayoutResponse,
        open val name: String,
        open val title: String? = null
    ) {

        /**
         * Always reports type SALE_AT_FAVORITE_STORE. Equality compares every constructor
         * property, including widgetElements.
         */
        data class SaleAtFavoriteStore(
            override val order: Int,
            override val name: String,
            override val id: Int,
            override val layout: BlocksLayoutResponse,
            val isActive: Boolean,
            override val title: String,
            val titleColor: String,
            val subtitle: String,
            val subtitleColor: String,
            val background: String,
            val backgroundImage: String,
            val buttonText: String,
            val buttonTextColor: String,
            val buttonColor: String,
            val buttonUrl: String,
            val widgetElements: List<WidgetElements>
        ) : BlockData(order, id, BlocksTypeResponse.SALE_AT_FAVORITE_STORE, layout, name) {
            /**
             * Mixes the same properties that the generated equals compares, so equal blocks hash
             * alike. Each step multiplies by 31 and adds; Int overflow wraps silently.
             */
            override fun hashCode(): Int {
                var result = order
                result = 31 * result + name.hashCode()
                result = 31 * result + id
                result = 31 * result + layout.hashCode()
                result = 31 * result + isActive.hashCode()
                result = 31 * result + title.hashCode()
                result = 31 * result + titleColor.hashCode()
                result = 31 * result + subtitle.hashCode()
                result = 31 * result + subtitleColor.hashCode()
                result = 31 * result + background.hashCode()
                result = 31 * result + backgroundImage.hashCode()
                result = 31 * result + buttonText.hashCode()
                result = 31 * result + buttonTextColor.hashCode()
                result = 31 * result + buttonColor.hashCode()
                result = 31 * result + buttonUrl.hashCode()
                result = 31 * result + widgetElements.hashCode()
                return result
            }
        }
    }
}
