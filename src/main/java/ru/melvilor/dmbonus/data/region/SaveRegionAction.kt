/*
 * Writes a region to preferences as an RxJava Action, serialised with the repository's gson under
 * the key ResolveRegionLambda also writes.
 */
package ru.melvilor.dmbonus.data.region

import android.annotation.SuppressLint
import io.reactivex.rxjava3.functions.Action
import ru.melvilor.dmbonus.model.commons.Region

internal class SaveRegionAction(
    private val regionRepository: RegionRepositoryImpl,
    private val region: Region
) : Action {

    /**
     * commit writes synchronously, so the value is stored when run returns; the annotation
     * silences lint's apply advice.
     */
    @SuppressLint("ApplySharedPref")
    override fun run() {
        val regionJson = regionRepository.gson.toJson(region)

        regionRepository.dmPreferences.preferences
            .edit()
            .putString("DEVICE_LOCATION_REGION", regionJson)
            .commit()
    }

}
