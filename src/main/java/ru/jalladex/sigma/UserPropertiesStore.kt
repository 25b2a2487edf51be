/*
 * Keeps user properties in memory as PropertyData keyed by name. Built-in properties use the names
 * from UserPropertyKey, and custom ones are stored under a "custom." prefix. Setting a key again
 * replaces its value.
 */
package ru.jalladex.sigma

import ru.jalladex.sigma.models.properties.PropertyData
import ru.jalladex.sigma.models.properties.UserPropertyKey

class UserPropertiesStore : UserProperties {
    /**
     * Insertion-ordered, and replacing a value keeps the key in its first position.
     */
    internal val properties = LinkedHashMap<String, PropertyData>()

    override fun setProfileId(profileId: String) {
        properties[UserPropertyKey.PROFILE_ID.propertyName] = PropertyData(propertyValue = profileId)
    }

    override fun setEmail(email: String) {
        properties[UserPropertyKey.EMAIL.propertyName] = PropertyData(propertyValue = email)
    }

    override fun setAppVersion(appVersion: String) {
        properties[UserPropertyKey.APP_VERSION.propertyName] = PropertyData(propertyValue = appVersion)
    }

    override fun setCustomProperty(pair: Pair<String, String>) {
        // For example, ("plan", "pro") is stored under "custom.plan", so custom names stay apart
        // from the built-in ones.
        pair.also { (key, value) ->
            properties["custom.$key"] = PropertyData(propertyValue = value)
        }
    }

    override fun setDeviceId(deviceId: String) {
        properties[UserPropertyKey.DEVICE_ID.propertyName] = PropertyData(propertyValue = deviceId)
    }

    override fun setUserId(userId: String) {
        properties[UserPropertyKey.USER_ID.propertyName] = PropertyData(propertyValue = userId)
    }
}
