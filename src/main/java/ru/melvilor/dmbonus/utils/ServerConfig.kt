package ru.melvilor.dmbonus.utils

/**
 * Класс для конфига.
 *
 * @property serverName - Название сервера. Например [AppEnvironment.PROD].
 * @property baseDomain - Основной домен сервера.
 * @property bonusBaseUrl - Основной домен бонуса
 * @property chatBaseUrl - Основной домен чата
 * @property sbpBaseUrl - Основной домен sbp
 * @property environment - Наименование окружения.
 */
class ServerConfig(
    val serverName: String,
    val baseDomain: String,
    val baseUrlV1: String,
    val baseUrlV2: String,
    val baseUrlV3: String,
    val baseUrlV4: String,
    val bonusBaseUrl: String,
    val startShoppingMarker: String,
    startProductMarker: String,
    val webSocket: String,
    val chatBaseUrl: String,
    val sbpBaseUrl: String,
    val environment: String,
    val userBlockedApiUrl: String,
) {
    /** The site's address, as the app's links and the server holder use it. */
    val baseUrl: String get() = baseDomain

    /** The site's address, as the chat link builder reads it. */
    val url: String get() = baseDomain
}

/**
 * Проверка на продакшен.
 */
fun ServerConfig.isProduction() = this.serverName == AppEnvironment.PROD.value
