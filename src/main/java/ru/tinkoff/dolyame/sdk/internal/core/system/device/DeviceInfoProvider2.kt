/*
 * Provides device data from a context and package info, and opens a private "DeviceInfo"
 * SharedPreferences when it is built. getDeviceName makes an ASCII-only device label from
 * Build.MANUFACTURER and Build.MODEL.
 */
package ru.tinkoff.dolyame.sdk.internal.core.system.device

import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageInfo
import android.os.Build
import java.text.Normalizer
import java.util.Locale

internal class DeviceInfoProvider2(
    internal val context: Context,
    internal val packageInfo: PackageInfo,
) : DeviceInfoProvider {

    internal val sharedPreferences: SharedPreferences =
        context.getSharedPreferences("DeviceInfo", Context.MODE_PRIVATE)

    companion object {

        fun getDeviceName(): String {
            var manufacturer = Build.MANUFACTURER
            val model = Build.MODEL
            // A model that already contains the manufacturer is used as is. Otherwise the
            // manufacturer gets a capital first letter and is put in front, e.g. "xiaomi" with
            // "Redmi 9" gives "Xiaomi Redmi 9". contains is case-sensitive.
            val finalModelString = if (model.contains(manufacturer)) {
                model
            } else {
                manufacturer = manufacturer.replaceFirstChar {
                    if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
                }
                "$manufacturer $model"
            }
            val unicodePattern = "\\p{InCombiningDiacriticalMarks}+".toPattern()
            // NFD splits an accented letter into its base letter and combining marks, which
            // unicodePattern removes later, e.g. "é" becomes "e".
            val unicodeSource = StringBuilder(Normalizer.normalize(finalModelString, Normalizer.Form.NFD))
            run {
                var i = 0
                val t = unicodeSource.length
                while (i < t) {
                    // Ł and ł do not decompose under NFD, so they are swapped by hand. Delete
                    // followed by insert keeps the length, so t stays a valid bound.
                    when (unicodeSource[i]) {
                        'Ł' -> {
                            unicodeSource.deleteCharAt(i)
                            unicodeSource.insert(i, 'L')
                        }
                        'ł' -> {
                            unicodeSource.deleteCharAt(i)
                            unicodeSource.insert(i, 'l')
                        }
                    }
                    i++
                }
            }
            val name = unicodePattern.matcher(unicodeSource).replaceAll("")
            // Any character still outside 0x20 to 0x7F, such as CJK letters, becomes "?".
            return name.replace("[^\\x20-\\x7F]".toRegex(), "?")
        }

    }

}
