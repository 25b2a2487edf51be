/*
 * Builds the https URL that opens the web chat for a session id. Device, OS, app version, device
 * id, country and site values, plus the user's rating grade when known, are gathered into a map.
 * The map is flattened into one comment query parameter and sent, with the session id, to a fixed
 * path under the configured server's host.
 */
package ru.melvilor.dmbonus.newchat.domain.usecase

import android.net.Uri
import android.os.Build
import java.net.URL
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.deviceid.api.DeviceIdProvider
import ru.melvilor.dmbonus.domain.usersapi.model.RatingGradeModel
import ru.melvilor.dmbonus.domain.usersapi.model.UserSelf
import ru.melvilor.dmbonus.preferences.AppPreferences
import ru.melvilor.dmbonus.utils.Flavor
import ru.melvilor.dmbonus.utils.FlavorChecks

class GetChatSessionLinkUseCase(
    private val buildConfigProvider: BuildConfigProvider,
    private val deviceIdRepository: DeviceIdProvider,
    private val dmPreferences: AppPreferences,
) {
    /**
     * Captured once per instance from the running device's build info.
     */
    private val deviceModel = Build.MANUFACTURER + " " + Build.MODEL
    private val osVersion = "Android " + Build.VERSION.RELEASE

    suspend fun buildChatLink(
        chatSessionId: String,
        authorized: UserSelf.Authorized
    ): String {
        val deviceId = deviceIdRepository.fetchDeviceId()
        // mutableMapOf keeps insertion order, so the comment lists entries in this order with
        // rating last.
        val map = mutableMapOf<String, String>(
            DEVICE_KEY to deviceModel,
            OS_KEY to osVersion,
            APPVERSION_KEY to buildConfigProvider.versionName,
            DEVICE_ID_KEY to deviceId,
            COUNTRY_KEY to when {
                // BY is checked before KZ; any other flavor reports RU.
                FlavorChecks.isByFlavor(buildConfigProvider.flavor) -> Flavor.BY.value
                FlavorChecks.isKzFlavor(buildConfigProvider.flavor) -> Flavor.KZ.value
                else -> Flavor.RU.value
            },
            SITE_KEY to SITE_VALUE
        )

        authorized.userRating?.grade?.let {
            // The rating entry is added only when the user has a grade that maps to text, and that
            // text is upper-cased.
            with(RatingGradeModel) { it.getTextRatingGrade() }?.let { text ->
                map[RATING_KEY] = text.uppercase()
            }
        }

        // For example, entries device=X and os=Android 14 become "device:X;<br/>os:Android 14",
        // which Uri.Builder then percent-encodes in the query.
        val comment = map.map { (key, value) -> "$key:$value" }
            .joinToString(separator = ";<br/>")

        // Only the authority of the configured server URL is kept (as it stands, host and port). The scheme is forced to https,
        // and the server URL's path is dropped.
        return Uri.Builder().scheme("https")
            .encodedAuthority(URL(dmPreferences.server.url).authority)
            .appendPath(LANGUAGE_PATH)
            .appendPath("omnichannel")
            .appendPath("chat")
            .appendQueryParameter("id", chatSessionId)
            .appendQueryParameter(COMMENT_KEY, comment)
            .build()
            .toString()
    }

    private companion object {
        const val LANGUAGE_PATH = "ru"

        // Ключи для мапы, которая уходит в сервис чата
        const val DEVICE_KEY = "device"
        const val OS_KEY = "os"
        const val APPVERSION_KEY = "appversion"
        const val DEVICE_ID_KEY = "device-id"
        const val COUNTRY_KEY = "country"
        const val SITE_KEY = "site"
        const val RATING_KEY = "rating"
        const val SITE_VALUE = "zoozavr"
        const val COMMENT_KEY = "comment"
    }
}
