package ru.melvilor.dmbonus.featureflags.remoteconfig

import ru.jalladex.sigma.r

internal class UserPropertiesSetter(
    private val remoteConfig: SigmaRemoteConfig<*>,
    private val data: SigmaRemoteConfig.Properties,
) : (r) -> Unit {

    override fun invoke(userProperties: r) {
        userProperties.apply {
            // app version
            c(remoteConfig.config.appVersion)
            setUserId(data.userId)
            setDeviceId(data.deviceId)
            // profile id
            a(data.profileId)
            // e-mail
            b(data.email)
            // custom key/value properties
            data.customProperties.forEach {
                d(it)
            }
        }
    }
}
