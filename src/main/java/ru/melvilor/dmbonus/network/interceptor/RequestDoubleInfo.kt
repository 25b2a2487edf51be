package ru.melvilor.dmbonus.network.interceptor

import okhttp3.Request

/**
 * Pairs a request with a mutable count and two millisecond time values.
 */
data class RequestDoubleInfo(
    val request: Request,
    var count: Int,
    var requestTimeMillis: Long,
    var requestDiffTimeMillis: Long
)
