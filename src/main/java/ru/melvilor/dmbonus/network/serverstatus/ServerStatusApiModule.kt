/*
 * Provides ServerStatusApi from the Retrofit instance qualified with @ApiVersionless.
 */
package ru.melvilor.dmbonus.network.serverstatus

import retrofit2.Retrofit
import retrofit2.create
import ru.melvilor.dmbonus.network.ApiVersionless

internal class ServerStatusApiModule {

    /**
     * The leading slash in "/maintenance_check/" makes Retrofit resolve it against the host root,
     * ignoring any path in the base URL.
     */
    fun provideServerStatusApi(@ApiVersionless retrofit: Retrofit): ServerStatusApi = retrofit.create()
}
