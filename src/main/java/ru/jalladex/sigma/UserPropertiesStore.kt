package ru.jalladex.sigma

import ru.jalladex.sigma.models.properties.PropertyData
import ru.jalladex.sigma.models.properties.UserPropertyKey

class UserPropertiesStore(
    storageInitSize: Int,
) : UserProperties {
    /**
     * Insertion order is kept, and setting an existing key again replaces its value without moving
     * it.
     */
    val properties = LinkedHashMap<String, PropertyData?>()

    override fun setProfileId(profileId: String) {
        properties[UserPropertyKey.PROFILE_ID.propertyName] = PropertyData(value = profileId)
    }

    override fun setEmail(email: String) {
        properties[UserPropertyKey.EMAIL.propertyName] = PropertyData(value = email)
    }

    override fun setAppVersion(appVersion: String) {
        properties[UserPropertyKey.APP_VERSION.propertyName] = PropertyData(value = appVersion)
    }

    /**
     * Custom keys are stored under a "custom." prefix, so ("plan", "pro") is stored as
     * "custom.plan".
     */
    override fun setCustomProperty(pair: Pair<String, String>) {
        pair.also { (key, value) ->
            properties["custom.$key"] = PropertyData(value = value)
        }
    }

    override fun setDeviceId(deviceId: String) {
        properties[UserPropertyKey.DEVICE_ID.propertyName] = PropertyData(value = deviceId)
    }

    override fun setUserId(userId: String) {
        properties[UserPropertyKey.USER_ID.propertyName] = PropertyData(value = userId)
    }
}
