/*
 * Builds WifiCredentials from a "ssid;passphrase" string. When the string is null or has no
 * separator, it falls back to a fixed SSID and a date-based passphrase.
 */
package ru.melvilor.dmbonus.storewifi.domain.usecase

import java.time.ZoneOffset
import java.time.ZonedDateTime

import ru.melvilor.dmbonus.ext.nullIfEmpty
import ru.melvilor.dmbonus.storewifi.api.domain.model.WifiCredentials

internal class WifiCredentialsFactory {

    fun createDefaultCredentials(): WifiCredentials {
        val now = ZonedDateTime.now(ZoneOffset.of("+3"))
        // Zero-pads day and month to two digits, so day 7 of month 3 gives "07" and "03", making a
        // yyyyMMdd passphrase.
        val day = now.dayOfMonth.let { d -> if (d < 10) "0$d" else "$d" }
        val month = now.month.value.let { m -> if (m < 10) "0$m" else "$m" }

        return WifiCredentials(
            "StoreChain-wifi",
            "${now.year}$month$day"
        )
    }

    fun parseCredentials(credentialsString: String?): WifiCredentials {
        try {
            credentialsString
                ?.nullIfEmpty()
                ?.let {
                    val ssid = it.substringBefore(delimiter = ';')
                    val passphrase = it.substringAfter(delimiter = ';')

                    // Without a ';', both substring calls return the whole input, so the code
                    // falls back to defaults. "Shop;pw;x" splits at the first ';' into "Shop" and
                    // "pw;x".
                    if (ssid == it || passphrase == it)
                        return createDefaultCredentials()

                    return WifiCredentials(ssid, passphrase)
                }

            return createDefaultCredentials()
        } catch (t: Throwable) {
            // ignored
            return WifiCredentials()
        }
    }
}
