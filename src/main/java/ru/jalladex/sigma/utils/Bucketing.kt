/*
 * Turns an identifier and a value into a deterministic number through MD5 and a 31-multiplier
 * string hash, then uses that number to gate rollout and to walk cumulative group weights until a
 * group name is found.
 */
package ru.jalladex.sigma.utils

import java.security.MessageDigest
import kotlin.math.abs
import ru.jalladex.sigma.models.Group

internal object Bucketing {
    /**
     * Hashes identifier and value into a number used to pick a bucket on device side
     * */
    fun hashToUnit(identifier: String, value: String): Double {
        val stringToHashSeed = "$identifier$value"
        val md5Digest = MessageDigest.getInstance("MD5")
        val md5Bytes = md5Digest.digest(stringToHashSeed.toByteArray())
        val md5HexText = md5Bytes.joinToString("") { byte -> "%02x".format(byte) }
        // Multiplies by 31 for each hex character (shl 5 minus hash) and adds the char code; Int
        // arithmetic wraps on overflow, so the seed can be negative, which selectGroup absorbs
        // with abs.
        val bucketHashSeed =
            md5HexText.fold(0) { hash, char ->
                (hash shl 5) - hash + char.code
            }
        val upper = 8.540717056E13
        val lower = 1.8446744073709552E19
        val distributedHash = bucketHashSeed * upper
        return distributedHash / lower
    }

    fun selectGroup(value: Double, fraction: Double, groups: List<Group>, bypassRange: Boolean): String? {
        // проверяем, попадает ли value в rollout
        val proceed = bypassRange || (abs(value) / 100) <= (fraction * 100)
        if (!proceed) return null

        // выбираем группу
        val selectableValue = (abs(value) % 100)
        var currentPosition = 0.0

        for (group in groups) {
            // Example: with selectableValue 37.5 and weights 0.5 and 0.5, the first group raises
            // the position to 50, which covers 37.5, so that group's name is returned.
            currentPosition += (group.weight * 100)
            if (selectableValue <= currentPosition) {
                return group.name
            }
        }

        // Reached when the cumulative weights times 100 never cover selectableValue, for example
        // when groups is empty.
        return "a"
    }
}
