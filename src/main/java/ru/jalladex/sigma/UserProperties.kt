package ru.jalladex.sigma

/**
 * Public interface to manage user properties indicators
 */
interface UserProperties {
    /**
     * Set user's syst_profile id
     *
     * @param profileId
     */
    fun setProfileId(profileId: String)

    /**
     * Set user's email address
     *
     * @param email User's email address
     */
    fun setEmail(email: String)

    /**
     * Set app version
     *
     * @param appVersion Version of an app that user having installed
     *
     */
    fun setAppVersion(appVersion: String)

    /**
     * Set custom user's properties
     *
     * @param pair passed custom user's property
     */
    fun setCustomProperty(pair: Pair<String, String>)

    /**
     * Set device identifier
     *
     * @param deviceId Device identifier
     */
    fun setDeviceId(deviceId: String)

    /**
     * Set user identifier
     *
     * @param userId User identifier
     */
    fun setUserId(userId: String)
}
