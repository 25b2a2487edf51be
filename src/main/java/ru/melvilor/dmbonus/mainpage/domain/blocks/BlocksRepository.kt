/*
 * Declares how main-page content is fetched, either as a list of blocks or as one block by id.
 * Both suspending calls take a region iso code, expand, pets and a placement.
 */
package ru.melvilor.dmbonus.mainpage.domain.blocks

import ru.melvilor.dmbonus.model.blocks.BlocksData
import ru.melvilor.dmbonus.model.blocks.BlocksData.BlockData

interface BlocksRepository {
    /**
     * Each placement carries its placement name as a string.
     */
    enum class MainPagePlacement(val placementName: String) {
        RU_HOME_PLACEMENT("home_android"),
        RU_OFFERS_PLACEMENT("offers_android")
    }

    suspend fun loadBlocks(
        iso: String?,
        expand: String?,
        limit: String?,
        placement: MainPagePlacement,
        pets: String?
    ): BlocksData

    /**
     * Unlike loadBlocks, it takes no limit and calls the placement recommendationsPlacement.
     */
    suspend fun loadBlock(
        blockId: Int,
        iso: String?,
        expand: String?,
        pets: String?,
        recommendationsPlacement: MainPagePlacement
    ): BlockData
}
