/*
 * Callback through which a repeated request may be answered without the network.
 */
package ru.melvilor.dmbonus.network.interceptor

import okhttp3.Response

interface RequestDoubleInterceptorListener {

    fun onRequestDouble(info: RequestDoubleInfo): Response?

}
