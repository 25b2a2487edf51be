/*
 * Holds the settings for a socket connection: a list of transport types, whether and how to
 * reconnect, optional auth values, and optional OkHttp WebSocket and Call factories. Equality,
 * hashing and the text form are written by hand over all nine constructor values. As a result, two
 * instances built with the same settings compare equal and hash alike.
 */
package ru.melvilor.dmbonus.socketio

import okhttp3.Call
import okhttp3.WebSocket

public class SocketOptions(
    public val transportTypes: List<TransportType> = listOf(TransportType.WEBSOCKET, TransportType.POLLING),
    public val isNeedReconnection: Boolean = true,
    public val reconnectionAttemptsCount: Int = Int.MAX_VALUE,
    public val reconnectionFirstDelay: Long = 1000,
    public val reconnectionMaxDelay: Long = 5000,
    public val reconnectionRandomizationFactor: Double = 0.5,
    public val auth: Map<String, String>? = null,
    public val webSocketFactory: WebSocket.Factory? = null,
    public val callFactory: Call.Factory? = null
) {
    public enum class TransportType {
        WEBSOCKET, POLLING
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SocketOptions) return false

        // List equality depends on order, so [WEBSOCKET, POLLING] and [POLLING, WEBSOCKET] count
        // as different options.
        if (transportTypes != other.transportTypes) return false
        if (isNeedReconnection != other.isNeedReconnection) return false
        if (reconnectionAttemptsCount != other.reconnectionAttemptsCount) return false
        if (reconnectionFirstDelay != other.reconnectionFirstDelay) return false
        if (reconnectionMaxDelay != other.reconnectionMaxDelay) return false
        // The double is compared with compareTo rather than !=, so NaN equals NaN and 0.0 differs
        // from -0.0. This matches the Double.hashCode used in hashCode, so equal objects always
        // get equal hashes.
        if (reconnectionRandomizationFactor.compareTo(other.reconnectionRandomizationFactor) != 0) return false
        if (auth != other.auth) return false
        // The factories are compared with their own equals, so two distinct factory objects make
        // the options unequal unless that equals says otherwise.
        if (webSocketFactory != other.webSocketFactory) return false
        if (callFactory != other.callFactory) return false

        return true
    }

    override fun hashCode(): Int {
        // Uses the usual fold with a multiplier of 31. An intermediate value may overflow Int,
        // which only wraps around and still yields a usable hash.
        var result = transportTypes.hashCode()
        result = 31 * result + isNeedReconnection.hashCode()
        result = 31 * result + reconnectionAttemptsCount.hashCode()
        result = 31 * result + reconnectionFirstDelay.hashCode()
        result = 31 * result + reconnectionMaxDelay.hashCode()
        result = 31 * result + reconnectionRandomizationFactor.hashCode()
        // A null member adds 0, matching the null-safe comparisons in equals.
        result = 31 * result + (auth?.hashCode() ?: 0)
        result = 31 * result + (webSocketFactory?.hashCode() ?: 0)
        result = 31 * result + (callFactory?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "SocketOptions(transportTypes=$transportTypes, isNeedReconnection=$isNeedReconnection, reconnectionAttemptsCount=$reconnectionAttemptsCount, reconnectionFirstDelay=$reconnectionFirstDelay, reconnectionMaxDelay=$reconnectionMaxDelay, reconnectionRandomizationFactor=$reconnectionRandomizationFactor, auth=$auth, webSocketFactory=$webSocketFactory, callFactory=$callFactory)"
    }
}
