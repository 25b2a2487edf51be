package ru.melvilor.dmbonus.basket.delegates

import ru.melvilor.dmbonus.preferences.AppPreferences

/**
 * Reads an object that the app keeps as JSON in its preferences; null when none is stored or it
 * does not parse.
 */
object PreferenceReaders {

    fun <T : Any> getSimple(preferences: AppPreferences, valueClass: Class<T>, key: String): T? =
        preferences.getObject(key, valueClass.kotlin)

    fun <T : Any> readObject(preferences: AppPreferences, valueClass: Class<T>, key: String): T? =
        getSimple(preferences, valueClass, key)
}
