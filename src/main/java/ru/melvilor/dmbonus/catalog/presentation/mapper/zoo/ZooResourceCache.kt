/*
 * Caches a spacing decoration factory and the tile pixel size, each read from resources once on
 * first use, plus a mutable item list.
 */
package ru.melvilor.dmbonus.catalog.presentation.mapper.zoo

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.utils.resources.ResourceProvider

public
class ZooResourceCache(private val resManager: ResourceProvider) {

    public
    val titleLazy: Lazy<ZooSpacingDecorationFactory> = lazy {
        ZooSpacingDecorationFactory(
            resManager = resManager
        )
    }

    private val sizeLazy: Lazy<Int> = lazy {
        resManager.getDimensionPixelSize(ru.melvilor.dmbonus.slices.catalog.R.dimen.image_size_l)
    }

    public
    val tileSize: Int get() = sizeLazy.value

    public
    var items: List<RecyclerItem>? = null
}
