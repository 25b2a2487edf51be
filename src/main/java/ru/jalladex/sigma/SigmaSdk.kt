/*
 * Keeps one process-wide registry of SigmaClient instances keyed by tag, and only the default tag
 * is used. init must be called once before getInstance. A second init throws
 * IllegalStateException, and getInstance before init also throws.
 */
package ru.jalladex.sigma

import android.app.Application
import android.webkit.URLUtil

object SigmaSdk {
    private const val defaultTag = "default"
    private const val apiBaseUrl = "https://api.service.example/api/v1"
    /**
     * 10 * 60 * 1000 gives 600000 ms, ten minutes, passed to the client as its cache lifetime.
     */
    private const val cacheLifeTimeMs: Long = 10 * 60 * 1000L
    /**
     * Only init adds entries, and nothing here removes them.
     */
    private val instances = mutableMapOf<String, SigmaClient>()

    /**
     * Возвращает инстанс [SigmaClient] под тэгом [defaultTag]
     * @throws IllegalStateException если инстанс ещё не был инициализирован
     */
    @Throws(IllegalStateException::class)
    fun getInstance(): SigmaClient {
        return instances[defaultTag] ?:
            throw IllegalStateException("The SIGMA SDK under '$defaultTag' tag is not initialized!")
    }

    /**
     * Инициализация инстанса [SigmaClient] под тэгом [defaultTag]
     * @throws IllegalStateException если инстанс уже был инициализирован
     */
    @Throws(IllegalStateException::class, IllegalArgumentException::class)
    fun init(
        application: Application, projectToken: String
    ) {
        if(instances[defaultTag] == null) {
            // Checks the constant base URL rather than any argument, so every call gets the same
            // result.
            if(URLUtil.isNetworkUrl(apiBaseUrl)) {
                instances[defaultTag] =
                    SigmaClientImpl(application, projectToken, cacheLifeTimeMs)
            } else {
                throw IllegalArgumentException("$apiBaseUrl is not a valid network URL!")
            }
        } else {
            throw IllegalStateException("The SIGMA SDK under '$defaultTag' tag already initialized!")
        }
    }
}
