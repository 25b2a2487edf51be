/*
 * Declares one suspending lookup of onboarding message strings for a device and region, whose
 * result may be null.
 */
package ru.melvilor.dmbonus.domain.usersapi.chatonboarding

interface ChatOnboardingRepository {

    suspend fun getOnBoardingMessages(deviceUUID: String, regionId: String): List<String>?
}
