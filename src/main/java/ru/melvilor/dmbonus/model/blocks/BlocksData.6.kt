package ru.melvilor.dmbonus.model.blocks

import ru.melvilor.dmbonus.domain.legacy.model.goods.widgetcustomization.WidgetElements

/**
 * Being sealed, BlockData allows subclasses only in this package and module, so a when over them
 * can be exhaustive.
 */
class BlocksData {

    /**
     * The type argument is not a property, so it is never stored. Each subclass fixes its own, as
     * Favorites passes FAVORITES. Favorites overrides the open properties, so its non-null title
     * is what callers read.
     */
    sealed class BlockData(
        open val order: Int,
        open val id: Int,
        type: BlocksTypeResponse,
        open val layout: BlocksLayoutResponse,
        open val name: String,
        open val title: String? = null
    ) {
        // Favorites block with the properties that describe how the favorites widget looks.
        data class Favorites(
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
            val buttonText: String,
            val buttonTextColor: String,
            val buttonColor: String,
            val buttonUrl: String,
            val backgroundImage: String,
            val widgetElements: List<WidgetElements>,
            val titleIcon: String,
        ) : BlockData(order, id, BlocksTypeResponse.FAVORITES, layout, name)
    }
}
