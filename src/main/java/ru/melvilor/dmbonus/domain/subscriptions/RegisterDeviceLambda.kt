/*
 * Fetches device info, registers it with the subscriptions repository if the stored flag is not
 * yet set, and returns the device push token.
 */
package ru.melvilor.dmbonus.domain.subscriptions

class RegisterDeviceLambda(
        private val interactor: SubscriptionsInteractor
) {

    suspend fun invoke(): String? {
        val preferences = interactor.preferences
        val deviceInfoRepository = interactor.deviceInfoRepository
        val subscriptionsRepository = interactor.subscriptionsRepository

        val devInfo = deviceInfoRepository.fetchDeviceInfo()

        // The flag is written only after register returns, so a throwing register is retried on
        // the next call; device info is fetched on every call.
        if (!preferences.sharedPreferences.getBoolean("SUBSCRIPTIONS_REGISTER_KEY", false)) {
            subscriptionsRepository.register(devInfo)
            preferences.sharedPreferences.edit().putBoolean("SUBSCRIPTIONS_REGISTER_KEY", true).apply()
        }

        return devInfo.pushToken
    }
}
