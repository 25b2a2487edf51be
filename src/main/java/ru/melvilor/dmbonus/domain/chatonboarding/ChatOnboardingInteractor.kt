/*
 * Loads the chat onboarding messages by pairing a device identifier, awaited from the Galvenor
 * analytics client, with the current region id. It then asks the onboarding repository for
 * messages matching that pair.
 */
package ru.melvilor.dmbonus.domain.chatonboarding

import com.google.firebase.crashlytics.FirebaseCrashlytics
import ru.melvilor.dmbonus.analytics.galvenor.GalvenorApi
import ru.melvilor.dmbonus.domain.region.RegionRepository
import ru.melvilor.dmbonus.domain.usersapi.chatonboarding.ChatOnboardingRepository

class ChatOnboardingInteractor(
    val galvenorAnalytics: GalvenorApi,
    val onboardingRepository: ChatOnboardingRepository,
    val regionsRepository: RegionRepository,
) {

    suspend fun loadOnboardingMessages(): List<String>? {
        val galvenorDeviceUUID = galvenorAnalytics.awaitWithTimeout()
        // A missing region id ends the load with null before the repository is queried.
        val regionId = getRegionId() ?: return null
        return onboardingRepository.getOnBoardingMessages(galvenorDeviceUUID, regionId)
    }

    suspend fun getRegionId(): String? {
        val region = regionsRepository.getCurrentRegion()
        val regionId = region.id
        // A null id is reported to Crashlytics but still returned, so the caller can stop.
        if (regionId == null) {
            val warningMessage = "region id is null, can't show chat_onboarding because of it. region=${region}"
            FirebaseCrashlytics.getInstance().recordException(NullPointerException(warningMessage))
        }
        return regionId
    }
}
