package ru.melvilor.dmbonus.model.blocks

import ru.melvilor.dmbonus.domain.legacy.model.goods.widgetcustomization.WidgetElements

class BlocksData {

    /**
     * Sealed, so a when over block kinds can be exhaustive; each subclass fixes its own type.
     */
    sealed class BlockData(
        open val order: Int,

        open val id: Int,

        open val type: BlocksTypeResponse,

        open val layout: BlocksLayoutResponse,

        open val name: String,

        open val title: String? = null
    ) {
        /**
         * The type is always RECOMMENDATIONS and not a constructor argument. Title reaches callers
         * only through the override, which narrows it to a non-null String.
         */
        data class Recommendations(
            override val order: Int,

            override val name: String,

            override val id: Int,

            override val layout: BlocksLayoutResponse,

            val isActive: Boolean,

            val background: String,

            override val title: String,

            val titleColor: String,

            val subtitle: String,

            val subtitleColor: String,

            val buttonText: String,

            val buttonColor: String,

            val buttonUrl: String,

            val placement: String,

            val widgetElements: List<WidgetElements>,

            val backgroundImage: String,

            val categoryId: String
        ): BlockData(
            order,
            id,
            BlocksTypeResponse.RECOMMENDATIONS,
            layout,
            name
        )
    }
}
