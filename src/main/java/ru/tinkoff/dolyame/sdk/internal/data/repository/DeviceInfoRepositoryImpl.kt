/*
 * Builds one JSON string that describes the device and caches it in memory, so later calls return
 * the same string. The string covers app version, locale language, time zone offset, last known
 * location, screen metrics, user agent, device ids, network type and keyguard state. getDeviceInfo
 * gathers these from system services, the injected providers and shared preferences, then
 * serializes a DeviceInfo with the UserAgentFormat serializer, and getNetworkType supplies the
 * connection type. A generated device id is kept in shared preferences under a fixed key, so it
 * outlives the process.
 */
package ru.tinkoff.dolyame.sdk.internal.data.repository

import android.annotation.SuppressLint
import android.app.KeyguardManager
import android.content.Context
import android.location.Location
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.provider.Settings
import kotlinx.serialization.json.Json
import ru.tinkoff.dolyame.sdk.internal.core.system.device.DeviceIdUtils
import ru.tinkoff.dolyame.sdk.internal.core.system.device.DeviceInfoProvider
import ru.tinkoff.dolyame.sdk.internal.core.system.device.DeviceInfoProvider2
import ru.tinkoff.dolyame.sdk.internal.core.system.location.LocationProvider
import ru.tinkoff.dolyame.sdk.internal.core.system.location.LocationRecencyComparator
import ru.tinkoff.dolyame.sdk.internal.data.model.DeviceInfo
import ru.tinkoff.dolyame.sdk.internal.data.model.UserAgentFormat
import ru.tinkoff.dolyame.sdk.internal.domain.repository.DeviceInfoRepository
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import java.util.concurrent.TimeUnit

internal class DeviceInfoRepositoryImpl(
    private val context: Context,
    private val deviceInfoProvider: DeviceInfoProvider,
    private val locationProvider: LocationProvider,
) : DeviceInfoRepository {

    /**
     * Null until the first getDeviceInfo call that completes; after that the whole string,
     * location and network type included, stays fixed for the life of this instance.
     */
    private var cachedDeviceInfo: String? = null

    override fun getDeviceInfo(): String {
        cachedDeviceInfo?.let { return it }

        // Each character outside 0x20 to 0x7F becomes '?', so a model name holding one Cyrillic
        // letter keeps its length with a '?' in that place.
        val model = Build.MODEL.replace("[^\\x20-\\x7F]".toRegex(), "?")
        val metrics = context.resources.displayMetrics
        val km = context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager?

        // Most recent last known location among all providers, if permitted
        val location: Location? = try {
            val locationManager = locationProvider.locationManager
            locationManager.allProviders
                .asSequence()
                .mapNotNull(locationManager::getLastKnownLocation)
                .sortedWith(LocationRecencyComparator())
                .firstOrNull()
        } catch (e: SecurityException) {
            // Without location permission the lookup throws SecurityException, and latitude and
            // longitude are then passed as null.
            null
        }

        val appVersion = context.packageManager.getPackageInfo(context.packageName, 0).versionName
        // This cast throws ClassCastException unless the provider is a DeviceInfoProvider2; its
        // context, preferences and package info are used below.
        val p = deviceInfoProvider as DeviceInfoProvider2

        @SuppressLint("HardwareIds")
        val androidId: String? = Settings.Secure.getString(
            p.context.contentResolver,
            Settings.Secure.ANDROID_ID
        )
        val storedDeviceId = p.sharedPreferences.getString(KEY_GENERATED_DEVICE_ID, null)

        // A previously stored id wins; without one, use ANDROID_ID or generate and persist a new id
        val deviceId = when {
            // An ANDROID_ID used here is not written to preferences. If ANDROID_ID is empty on the
            // first run, a UUID is stored, and later runs return that UUID even once ANDROID_ID is
            // available.
            !androidId.isNullOrEmpty() && storedDeviceId == null -> androidId
            storedDeviceId == null -> UUID
                .randomUUID()
                .toString()
                .also {
                    p.sharedPreferences
                        .edit()
                        .putString(KEY_GENERATED_DEVICE_ID, it)
                        .apply()
                }
            else -> storedDeviceId
        }

        // This throws before anything is cached, so a later call runs the whole collection again.
        val idSdk = DeviceIdUtils.deviceId
            ?: throw IllegalStateException("You should call initialize first!")

        // For example, Android release 13 and version name 2.0 give "<device name>/android:
        // 13/BNPL/2.0".
        val userAgent = String.format(
            "%s/android: %s/BNPL/%s",
            DeviceInfoProvider2.getDeviceName(),
            Build.VERSION.RELEASE,
            p.packageInfo.versionName
        )

        val result = Json.encodeToString(
            UserAgentFormat,
            DeviceInfo(
                appVersion = appVersion,
                locationCountryCode = Locale.getDefault().language,
                avgTimestamp = -TimeUnit.MILLISECONDS.toMinutes(
                    TimeZone.getDefault().rawOffset.toLong()
                ).toInt(),
                lastLatitude = location?.latitude?.toFloat(),
                lastLongitude = location?.longitude?.toFloat(),
                model = model,
                dpi = metrics.densityDpi,
                maxSizeX = metrics.heightPixels,
                maxSizeY = metrics.widthPixels,
                userAgent = userAgent,
                idParts = deviceId,
                accountIds = idSdk,
                connectionType = getNetworkType(context),
                runningOnEmulator = 0,
                isProtected = if (km?.isKeyguardSecure == true) {
                    1
                } else {
                    0
                },
            )
        )

        cachedDeviceInfo = result
        return result
    }

    /**
     * WiFi is checked first, so a network with both transports reports "WiFi". A missing manager,
     * no active network, or any other transport gives "Unknown".
     */
    private fun getNetworkType(context: Context): String {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?

        val network = connectivityManager?.activeNetwork
        val capabilities = connectivityManager?.getNetworkCapabilities(network)

        return when {
            capabilities == null -> "Unknown"
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "WiFi"
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "Cellular"
            else -> "Unknown"
        }
    }

    private companion object {
        const val KEY_GENERATED_DEVICE_ID = "device_id"
    }
}
