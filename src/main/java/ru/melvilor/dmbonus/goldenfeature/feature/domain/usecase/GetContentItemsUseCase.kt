/*
 * Wraps a FeatureRepository and defines the page-number parameter, with no methods of its own.
 */
package ru.melvilor.dmbonus.goldenfeature.feature.domain.usecase

import ru.melvilor.dmbonus.goldenfeature.feature.data.FeatureRepository

// а это реально тривиальный usecase
class GetContentItemsUseCase(
    val repository: FeatureRepository,
) {
    class LoadPageParams(val pageNumber: Int)
}
