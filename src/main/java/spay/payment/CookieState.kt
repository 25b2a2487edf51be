/*
 * Mutable cookie state that the interceptor shares, with secure preferences for persisted values.
 */
package spay.payment

class CookieState(
    val securePrefs: PreferencesStore,
    val metricFacade: ActionDispatcher
) {
    var geoSticky: String? = null
    val cookieRegex = """X.*?=.*?(?=[,;])""".toRegex()
    var dataMode: String? = ""
}
