/*
 * Loads content blocks from the v4 blocks API. Each method builds a filter string of
 * semicolon-separated key:value pairs from the placement, the build checks and the region, then
 * calls the API. It runs fillAfter with mapper.regions on every product before mapBlocks converts
 * the raw items. loadBlocks returns all mapped blocks, and loadBlock returns the first block from
 * a single-item response.
 */
package ru.melvilor.dmbonus.mainpage.data.blocks

import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.mainpage.domain.blocks.BlocksRepository
import ru.melvilor.dmbonus.mainpage.network.blocks.BlocksApi
import ru.melvilor.dmbonus.model.blocks.BlocksData
import ru.melvilor.dmbonus.network.ApiV4
import ru.melvilor.dmbonus.utils.AppConfig
import ru.melvilor.dmbonus.utils.BuildConfigChecks

class BlocksRepositoryImpl(
    @ApiV4 private val blocksV4Api: BlocksApi,
    private val mapper: BlocksDataMapper,
    private val buildConfigProvider: BuildConfigProvider
) : BlocksRepository {
    override suspend fun loadBlocks(
        iso: String?,
        expand: String?,
        limit: String?,
        placement: BlocksRepository.MainPagePlacement,
        pets: String?
    ): BlocksData {
        val regionCode = iso
        // Builds semicolon-separated key:value pairs, e.g.
        // "placement:<name>;site:melvilor;region.iso:RU-MOW". The region pair is left out when
        // regionCode is null.
        val query = buildString {
            // The site pair is always added here, and the zoo check runs before the eshe check. A
            // build that passes both checks therefore gets "zoozavr".
            append("placement:${placement.placementName}")
            append(";site:")
            append(
                when {
                    BuildConfigChecks.isZooBuild(buildConfigProvider) -> "zoozavr"
                    BuildConfigChecks.isEsheBuild(buildConfigProvider) -> AppConfig.BrandCode.ESHE.value
                    else -> "melvilor"
                }
            )

            if (regionCode != null) {
                append(";")
                append("region.iso:$regionCode")
            }
        }
        // An empty pets string becomes a null driver, so the API receives no value instead of an
        // empty one. Non-empty pets pass through unchanged.
        val blocks = blocksV4Api.getBlocks(
            filter = query,
            expand = expand,
            limit = limit,
            driver = pets?.takeIf { it.isNotEmpty() }
        )
        // Null items, content or products are skipped. Because fillAfter runs first, mapBlocks
        // receives products already filled with mapper.regions.
        blocks.items?.mapNotNull { it.content }?.forEach { content ->
            content.products?.forEach { it.fillAfter(mapper.regions) }
        }
        return mapper.mapBlocks(blocks.items)
    }

    override suspend fun loadBlock(
        blockId: Int,
        iso: String?,
        expand: String?,
        pets: String?,
        recommendationsPlacement: BlocksRepository.MainPagePlacement
    ): BlocksData.BlockData {
        val regionCode = iso
        val page = pets
        val placement = recommendationsPlacement
        val query = buildString {
            append("placement:${placement.placementName}")
            // Unlike loadBlocks, the site pair is added only for zoo builds, and pets are appended
            // only in that branch and only when non-empty. For example, a zoo build with pets
            // "cat" and iso "RU-MOW" gives
            // "placement:<name>;site:zoozavr;pets:cat;region.iso:RU-MOW".
            if (BuildConfigChecks.isZooBuild(buildConfigProvider)) {
                append(";site:zoozavr")
                if (!page.isNullOrEmpty()) {
                    append(";pets:")
                    append(page)
                }
            }
            if (regionCode != null) {
                append(";")
                append("region.iso:$regionCode")
            }
        }
        // The mapper yields one block for the one item.
        return blocksV4Api.getSpecificBlock(id = blockId, filter = query, expand = expand).let {
            it.item.content?.products?.forEach { it.fillAfter(mapper.regions) }
            // first() throws NoSuchElementException if mapBlocks returns an empty block list.
            mapper.mapBlocks(listOf(it.item)).blocks
        }.first()
    }
}
