/*
 * Function object that copies SigmaRemoteConfig.Properties and the config's appVersion into a
 * UserProperties. It implements (UserProperties) -> Unit, so it can be passed wherever such a
 * callback is expected.
 */
package ru.melvilor.dmbonus.featureflags.remoteconfig

import ru.jalladex.sigma.UserProperties

internal class UserPropertiesSetter(
    private val remoteConfig: SigmaRemoteConfig<*>,
    private val data: SigmaRemoteConfig.Properties,
) : (UserProperties) -> Unit {

    override fun invoke(userProperties: UserProperties) {
        userProperties.apply {
            setAppVersion(remoteConfig.config.appVersion)
            setUserId(data.userId)
            setDeviceId(data.deviceId)
            setProfileId(data.profileId)
            setEmail(data.email)
            // Custom properties are set one at a time in list order; for FeatureFlagRemoteConfig,
            // appId comes last.
            data.customProperties.forEach {
                setCustomProperty(it)
            }
        }
    }
}
