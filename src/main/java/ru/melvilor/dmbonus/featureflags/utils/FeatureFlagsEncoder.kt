/*
 * Turns a comma-separated list of key=value flag overrides into a compact Base64 string. Each flag
 * in FeatureFlag.featureFlags order becomes one 32-bit int, built from its default value's type
 * and the override's position in a fixed option list. The ints are then GZIP-compressed. Any
 * exception is logged and yields null.
 */
package ru.melvilor.dmbonus.featureflags.utils

import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.util.Base64
import java.util.zip.GZIPOutputStream
import ru.melvilor.core.featureflag.FlagValue
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.utils.AppLogger

class FeatureFlagsEncoder {

    /**
     * Упаковывает строку с захардкоделнными feature-флагами в строку с закодированными индексами из valueOptions.
     * Порядок следования всех флагов фиксирован.
     * @param uri Строка формата: "v1_feature_1_key=some_value,v1_feature_2_key=android_1" и тд. Упаковывается в base64
     * @return Массив байт, сжатых GZIP, а потом base64 закодированных
     */
    fun packFlagOverrides(uri: String): String? = kotlin.runCatching {
        val flagDir = uri.split(",")
            .mapNotNull {
                val par = it.split("=")
                // Entries without '=' are dropped, and for "a=b=c" only "b" is taken. With
                // duplicate keys, toMap keeps the last.
                par.getOrNull(0)?.let { key ->
                    par.getOrNull(1)?.let { value ->
                        key to value
                    }
                }
            }
            .toMap()
        val intList = FeatureFlag.featureFlags.map { 
            val encValue = flagDir[it.key]
            // A missing or unlisted value gives null here, which then packs as index 0, the same
            // as an empty string.
            val encIndex = valueOptions.indexOfFirst { it == encValue }.takeIf { it >= 0 }
            // Type offsets are Boolean 0, Double 20, Long 30 and String 40. For example, a String
            // flag set to android_1 (index 5) packs to 45.
            val packed = when (it.defaultValue) {
                is FlagValue.BooleanValue -> encIndex ?: 0
                is FlagValue.StringValue -> 40 + (encIndex ?: 0)
                is FlagValue.LongValue -> 30 + (encIndex ?: 0)
                is FlagValue.DoubleValue -> 20 + (encIndex ?: 0)
                else -> null
            }
            packed
        }
        ByteBuffer.allocate(intList.size * 4).run {
            // Flags of any other type write Integer.MIN_VALUE. ByteBuffer is big-endian by
            // default, so each flag takes four bytes.
            intList.forEach { putInt(it ?: Integer.MIN_VALUE) }
            val packedBytes = array()
            // use closes the GZIP stream, which writes its trailer before the bytes are read.
            ByteArrayOutputStream().also { dreambyte ->
                GZIPOutputStream(dreambyte).use { it.write(packedBytes) }
            }
        }.toByteArray()
            .let { Base64.getEncoder().encodeToString(it) }
    }.getOrElse {
        AppLogger.logException(it)
        null
    }

    private companion object {
        /**
         * The packed number is the list index, so inserting or reordering entries changes the
         * value of every later option.
         */
        val valueOptions = listOf(
            "",
            "true",
            "false",
            "none",
            "android_0",
            "android_1",
            "recommendation",
            "7.0",
            "5L",
            "1L",
            "popularity",
        )
    }
}
