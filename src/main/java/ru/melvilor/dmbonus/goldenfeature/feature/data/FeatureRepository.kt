/*
 * Fetches generated items from the source and turns each response into a domain model, keeping one
 * model per response in the same order.
 */
package ru.melvilor.dmbonus.goldenfeature.feature.data

import ru.melvilor.dmbonus.ext.orZeroInt
import ru.melvilor.dmbonus.goldenfeature.feature.data.network.FeatureSource
import ru.melvilor.dmbonus.goldenfeature.feature.data.network.mapper.ItemMapper
import ru.melvilor.dmbonus.goldenfeature.feature.domain.model.FeatureItemModel

class FeatureRepository(private val source: FeatureSource, private val mapper: ItemMapper) {
    /**
     * Suspends for as long as the source takes to build the list; a null text or image URL becomes
     * an empty string.
     */
    suspend fun loadItems(totalItems: Int): List<FeatureItemModel> {
         return source.generateItems(totalItems)?.map {
            FeatureItemModel(
                id = it.id.orZeroInt(),
                text = it.text.orEmpty(),
                imageUrl = it.imageUrl.orEmpty()
            )
        }.orEmpty()
    }
}
