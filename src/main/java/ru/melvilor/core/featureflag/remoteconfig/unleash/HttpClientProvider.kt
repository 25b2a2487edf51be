/*
 * Exposes one OkHttpClient instance to code that needs to perform HTTP calls.
 */
package ru.melvilor.core.featureflag.remoteconfig.unleash

import okhttp3.OkHttpClient

interface HttpClientProvider {
    val httpClient: OkHttpClient
}
