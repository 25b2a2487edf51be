/*
 * Loads a customization by id from UiApiV4 and turns the response into a CustomizationModel. Null
 * items and null blocks are dropped, and so are blocks that the PageConstructorMapper maps to
 * null. Whether the creative tag is sent is settled once, when the object is built.
 */
package ru.melvilor.dmbonus.data.customization

import ru.melvilor.dmbonus.data.pageconstructor.mapper.PageConstructorMapper
import ru.melvilor.dmbonus.domain.region.RegionRepository
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.model.customization.CustomItemModel
import ru.melvilor.dmbonus.model.customization.CustomizationModel
import ru.melvilor.dmbonus.network.ui.UiApiV4

class CustomizationRepository(
    private val uiApiV4: UiApiV4,
    private val mapper: PageConstructorMapper,
    feature: FeatureFlagManager,
    regionsRepository: RegionRepository,
) {
    /**
     * This is read only at construction, so changing AdsMarking later does not affect this
     * instance. When the flag is off, null is passed as the tag.
     */
    private val creativeTag = if (feature.isEnabled(FeatureFlag.AdsMarking)) {
        "creative"
    } else null

    val regionIso = regionsRepository.getCurrentRegion().iso

    suspend fun fetchCustomization(id: String): CustomizationModel {
        val customizationResponse = uiApiV4.getCustomization(id, creativeTag)
        return with(customizationResponse) {
            CustomizationModel(
                items = items.orEmpty().filterNotNull().map {
                    CustomItemModel(
                        id = it.id,
                        blocks = it.blocks.orEmpty()
                            .filterNotNull()
                            .mapNotNull(mapper::mapBlock)
                            .toList(),
                        status = it.status,
                        title = it.title,
                        platform = it.platform
                    )
                }
            )
        }
    }
}
