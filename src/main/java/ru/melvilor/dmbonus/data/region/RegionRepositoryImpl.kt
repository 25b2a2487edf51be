/*
 * Loads region lists from a remote locations API and keeps the device's chosen region in
 * preferences as Gson JSON under one key. Reads go through getStoredRegion, which turns a missing
 * entry into Region.EMPTY. getCurrentRegion replaces EMPTY with Region.DEFAULT, and isEmpty checks
 * for EMPTY. Network results are mapped to Region by RegionMapper.
 */
package ru.melvilor.dmbonus.data.region

import com.google.gson.Gson
import io.reactivex.rxjava3.core.Completable
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.domain.region.RegionRepository
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.model.commons.Region
import ru.melvilor.dmbonus.network.locations.LocationsApiV1
import ru.melvilor.dmbonus.network.locations.LocationsApiV2
import ru.melvilor.dmbonus.preferences.AppPreferences
import ru.melvilor.dmbonus.utils.BuildConfigChecks

class RegionRepositoryImpl(
    val gson: Gson,
    val dmPreferences: AppPreferences,
    private val locationsApiV1: LocationsApiV1,
    val locationsApiV2: LocationsApiV2,
    private val regionResponseMapper: RegionMapper,
    private val buildConfigProvider: BuildConfigProvider,
    private val dispatcher: CoroutineDispatcher,
    val feature: FeatureFlagManager
) : RegionRepository {
    override suspend fun syncChatOnboarding(): Unit = withContext(dispatcher) {
    }

    override fun getCurrentRegion(): Region = getStoredRegion().let { if (it == Region.EMPTY) Region.DEFAULT else it }

    /**
     * Builds that BuildConfigChecks reports as Kz or By read the items of V2 getUiRegions(200);
     * all others read the V1 list, and both map the same way.
     */
    override suspend fun loadRegion(): List<Region> = (if (BuildConfigChecks.isKzBuild(buildConfigProvider)
        || BuildConfigChecks.isByBuild(buildConfigProvider)) {
            locationsApiV2.getUiRegions(200).items
        } else {
            locationsApiV1.getRegionsList()
        }).map { regionResponseMapper.toRegion(it) }

    /**
     * Unlike loadRegion, this always calls the V1 API, whatever the build, passing the flag
     * through.
     */
    override suspend fun setUseDefaultRegion(asDefault: Boolean): List<Region> =
        locationsApiV1
            .getRegionsList(asDefault)
            .map { regionResponseMapper.toRegion(it) }

    /**
     * Nothing is stored until the returned Completable is subscribed.
     */
    override fun saveRegion(region: Region) = Completable.fromAction {
        dmPreferences.putString("DEVICE_LOCATION_REGION", gson.toJson(region))
    }

    override fun isEmpty() = getStoredRegion() == Region.EMPTY

    /**
     * An absent key yields the empty-string default, which is reported as Region.EMPTY instead of
     * being parsed.
     */
    fun getStoredRegion(): Region = dmPreferences.getString("DEVICE_LOCATION_REGION", "").let {
        if (it.isEmpty()) Region.EMPTY else gson.fromJson(it, Region::class.java)
    }
}
