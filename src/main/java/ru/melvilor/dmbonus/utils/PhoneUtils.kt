package ru.melvilor.dmbonus.utils

/** Phone numbers typed without a country code are read as Russian ones. */
object PhoneUtils {
    const val DEFAULT_REGION = "RU"
}
