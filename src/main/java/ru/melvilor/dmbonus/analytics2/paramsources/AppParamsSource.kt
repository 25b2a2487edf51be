/*
 * Builds app-level user properties: an app id chosen from the build flavor, the platform, the
 * session value, push and location permission flags, and the stored device id. getAppParams
 * returns a new map on each call. Both the lifecycle snapshot and ParamsUpdater merge this map
 * first, and both call it inside runCatching.
 */
package ru.melvilor.dmbonus.analytics2.paramsources

import android.Manifest
import ru.melvilor.dmbonus.analytics2api.userproperty.UserProperty
import ru.melvilor.dmbonus.appsession.AppSession
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.preferences.AppPreferences
import ru.melvilor.dmbonus.utils.isByFlavor
import ru.melvilor.dmbonus.utils.isEsheFlavor
import ru.melvilor.dmbonus.utils.isKzFlavor
import ru.melvilor.dmbonus.utils.isRuFlavor
import ru.melvilor.dmbonus.utils.isZooFlavor
import ru.melvilor.dmbonus.utils.notifications.NotificationsChecker
import ru.melvilor.dmbonus.utils.permissions.PermissionChecker

class AppParamsSource(
    private val permissionsManager: PermissionChecker,
    private val notificationsManager: NotificationsChecker,
    private val buildConfigProvider: BuildConfigProvider,
    private val appSessionManager: AppSession,
    private val dmPreferences: AppPreferences
) {

    fun getAppParams(): Map<UserProperty, Any?> =
        mutableMapOf<UserProperty, Any?>().apply {
            put(
                UserProperty.APP_ID,
                when {
                    isRuFlavor(buildConfigProvider.flavor) -> "dm_ru"
                    isKzFlavor(buildConfigProvider.flavor) -> "dm_kz"
                    isByFlavor(buildConfigProvider.flavor) -> "dm_by"
                    isZooFlavor(buildConfigProvider.flavor) -> "zoo"
                    isEsheFlavor(buildConfigProvider.flavor) -> "eshe"
                    else -> throw IllegalArgumentException("Need add appId for this flavor")
                }
            )
            put(UserProperty.PLATFORM, "android")
            put(UserProperty.FIRST_OPEN_DATE, appSessionManager.getSessionId())
            // Push permission is stored as the Int 1 or 0, while geo permission below is stored as
            // a Boolean.
            put(UserProperty.PERMISSION_PUSH_GRANTED, if (notificationsManager.areNotificationsEnabled()) 1 else 0)
            // True when either the fine or the coarse location permission is granted.
            put(
                UserProperty.PERMISSION_GEO_GRANTED,
                permissionsManager.hasPermission(Manifest.permission.ACCESS_FINE_LOCATION) ||
                    permissionsManager.hasPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
            )
            // Reads the value with an empty-string default, so the DEVICE_UUID key is present even
            // when nothing is stored.
            put(UserProperty.DEVICE_UUID, dmPreferences.getString("current_device_id_key", ""))
        }
}
