package ru.melvilor.dmbonus.productdelegate.mappers

import android.app.Application
import ru.melvilor.dmbonus.utils.resources.ResourceProvider

class MapperDependencies(
    val application: Application,
    val resManager: ResourceProvider
) {
    /**
     * Keys and values are Any, so readers must cast; the map is unsynchronized.
     */
    internal val cache = mutableMapOf<Any, Any>()
}
