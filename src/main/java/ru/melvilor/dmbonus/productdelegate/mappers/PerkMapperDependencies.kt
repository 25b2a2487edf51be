package ru.melvilor.dmbonus.productdelegate.mappers

import android.app.Application
import ru.melvilor.dmbonus.utils.resources.ResourceProvider

class PerkMapperDependencies(
    val application: Application,
    val resManager: ResourceProvider
) {
    /**
     * The last box fill percent shown per product id; the map is unsynchronized.
     */
    internal val progressCache = mutableMapOf<String, Int>()
}
