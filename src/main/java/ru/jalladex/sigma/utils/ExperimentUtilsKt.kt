/*
 * Helpers that feed condition matching: one keeps value sources usable on the current platform,
 * one builds a map of device and app properties keyed by property names, and one reads a property
 * from such a map, MD5-hashing it for certain operators. They share no state.
 */
package ru.jalladex.sigma.utils

import android.content.Context
import android.os.Build
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import ru.jalladex.sigma.models.Platform
import ru.jalladex.sigma.models.ValueSource
import ru.jalladex.sigma.models.properties.TimeDateKind
import ru.jalladex.sigma.models.properties.UserPropertyKey

fun <T : ValueSource> List<T>.filterByPlatform(): ArrayList<T> {
    // A source stays if any of its options matches the platform; with null options its value is
    // matched instead, and an empty options list drops it.
    return fold(ArrayList()) { acc, valueSource ->
        if (valueSource.options?.any { option ->
                Platform.matchesPlatform(option)
            } ?: Platform.matchesPlatform(valueSource.value)) {
            return@fold acc.apply { add(valueSource) }
        } else {
            return@fold acc
        }
    }
}

internal fun collectDeviceProperties(
    context: Context
): Map<String, String> {
    // One timestamp with minutes fills both the time and the date entries.
    val timeAndDate = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
        .format(Date(System.currentTimeMillis()))

    return mapOf(
        UserPropertyKey.APP_VERSION.propertyName to try {
            context.packageManager
                .getPackageInfo(context.packageName, /* flags = */ 0)
                .run {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        longVersionCode.toString()
                    } else {
                        @Suppress("DEPRECATION")
                        versionCode.toString()
                    }
                }
        } catch (ignored: Exception) {
            ""
        },
        UserPropertyKey.OS_VERSION.propertyName to Build.VERSION.SDK_INT.toString(),
        UserPropertyKey.OS_NAME.propertyName to "android",
        TimeDateKind.Time.propertyName to timeAndDate,
        TimeDateKind.Date.propertyName to timeAndDate,
    )
}

internal fun Map<String, String>.hashProperty(
    propertyName: String,
    operator: ConditionOperator?,
    useHashing: Boolean
): String? {
    // Any other operator, including null, returns the raw value unchanged.
    val shouldHash = useHashing && operator in listOf(
        DefaultIdentityProvider,
        NotEquals,
        ValueIn,
        ValueNotIn
    )

    return get(propertyName).run {
        if (shouldHash) {
            // Each of the 16 digest bytes becomes two lowercase hex digits, giving 32 characters;
            // a missing property stays null.
            val digest = MessageDigest.getInstance("MD5")
            (this?.toByteArray(Charsets.UTF_8) ?: return@run null)
                .let(digest::digest)
                .joinToString("") { byte -> "%02x".format(byte) }
        } else
            this
    }
}
