/*
 * Builds a query string from the app's default domain and the device id fetched when the lambda is
 * invoked.
 */
package ru.melvilor.dmbonus.userblockedscreen.domain.usecase

import ru.melvilor.dmbonus.utils.AppConfig

class BlockedUserQueryLambda(
    private val dependencies: BlockedUserQueryDependencies
) {
    suspend operator fun invoke(): String {
        val userAgent = AppConfig.defaultDomain
        val deviceId = dependencies.deviceIdRepository.fetchDeviceId()
        // With domain d and device id 42 this returns ?user_agent=d/18.0.0&device_id=42, including
        // the leading question mark.
        return "?user_agent=$userAgent/18.0.0" + "&device_id=$deviceId"
    }
}
