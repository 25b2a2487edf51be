/*
 * Loads the onboarding chat message texts for a device and region from the users API, running the
 * call on the injected dispatcher.
 */
package ru.melvilor.dmbonus.data.chatonboarding

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.domain.usersapi.chatonboarding.ChatOnboardingRepository
import ru.melvilor.dmbonus.network.users.UsersApi

class ChatOnboardingRepositoryImpl(
    private val usersApi: UsersApi,
    private val ioDispatcher: CoroutineDispatcher
) : ChatOnboardingRepository {

    /**
     * Only the texts field of the response is returned, and it may be null.
     */
    override suspend fun getOnBoardingMessages(deviceUUID: String, regionId: String): List<String>? = withContext(ioDispatcher) {
        usersApi.getOnBoardingMessages(
            regionId = regionId,
            deviceUUID = deviceUUID
        ).texts
    }
}
