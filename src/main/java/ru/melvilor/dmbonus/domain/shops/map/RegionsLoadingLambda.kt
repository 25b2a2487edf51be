/*
 * Calls setUseDefaultRegion(true) on the region repository reached through the holder.
 */
package ru.melvilor.dmbonus.domain.shops.map

class RegionsLoadingLambda(
    private val regionsRepositoryHolder: RegionsRepositoryHolder
) {

    suspend fun load() =
        regionsRepositoryHolder.regionsRepository.setUseDefaultRegion(true)
}
