/*
 * Stand-in for the store's socket.io server (part of the backend stand-in, see StoreBackend.kt), which carries the
 * trigger notifications to the app: engine.io v4 over a websocket, on OkHttp's MockWebServer (the JDK's HTTP server
 * can't switch a connection to a websocket). The app's socket address is its server setting's host with ws://, so
 * StoreBackend's GET /socket.io/ sends the handshake on here with a redirect, which OkHttp follows. It opens each
 * connection (sid, ping interval), takes the app's socket.io connect to the main namespace, pings, and sends events
 * to every connected socket; it keeps no answers of its own: what it sends comes from the backend's state.
 */
package stubs.backend

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.net.InetAddress
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest

class SocketIoServer {

    private var server = MockWebServer()
    private var pinger: ScheduledExecutorService? = null

    /** The sockets connected to the main namespace, the latest last. */
    val sockets = CopyOnWriteArrayList<WebSocket>()

    /** The root URL, e.g. http://127.0.0.1:41235. */
    val url: String get() = "http://127.0.0.1:${server.port}"

    fun start() {
        server = MockWebServer()
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) =
                if (request.requestUrl?.queryParameter("transport") == "websocket") MockResponse().withWebSocketUpgrade(Connection())
                else MockResponse().setResponseCode(400)
        }
        server.start(InetAddress.getByName("127.0.0.1"), 0)
        pinger = Executors.newSingleThreadScheduledExecutor { Thread(it, "socket.io stand-in ping").apply { isDaemon = true } }
            .apply { scheduleAtFixedRate({ sockets.forEach { it.send(PING) } }, PING_INTERVAL, PING_INTERVAL, TimeUnit.MILLISECONDS) }
    }

    fun stop() {
        pinger?.shutdownNow()
        sockets.forEach { it.close(1001, null) }
        sockets.clear()
        server.shutdown()
    }

    /** Stops, dropping every connection, and starts again, as a restarted server (StoreBackend's redirect follows it). */
    fun restart() {
        stop()
        start()
    }

    /** Sends [event] with [payload] to every connected socket; answers how many it reached. */
    fun emit(event: String, payload: JsonElement): Int {
        val packet = EVENT + StoreBackend.gson.toJson(JsonArray().apply { add(event); add(payload) })
        return sockets.count { it.send(packet) }
    }

    /** One engine.io connection: the open packet, then the socket.io packets that the app sends. */
    private inner class Connection : WebSocketListener() {
        override fun onOpen(webSocket: WebSocket, response: Response) {
            webSocket.send(OPEN + JsonObject().apply {
                addProperty("sid", UUID.randomUUID().toString())
                add("upgrades", JsonArray())
                addProperty("pingInterval", PING_INTERVAL)
                addProperty("pingTimeout", PING_TIMEOUT)
                addProperty("maxPayload", 1_000_000)
            })
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            when {
                // socket.io CONNECT to the main namespace (with the client's auth, if any): answered with the socket's id.
                text.startsWith(CONNECT) -> {
                    webSocket.send(CONNECT + JsonObject().apply { addProperty("sid", UUID.randomUUID().toString()) })
                    // Once: a client that calls connect() again before the answer came sends CONNECT twice.
                    sockets.addIfAbsent(webSocket)
                }
                text.startsWith(DISCONNECT) -> sockets -= webSocket
            }
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            sockets -= webSocket
            webSocket.close(1000, null)
        }

        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
            sockets -= webSocket
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            sockets -= webSocket
        }
    }

    private companion object {
        // engine.io packet types (open, ping, message) and socket.io packet types within a message (connect, disconnect, event).
        const val OPEN = "0"
        const val PING = "2"
        const val CONNECT = "40"
        const val DISCONNECT = "41"
        const val EVENT = "42"
        const val PING_INTERVAL = 25_000L
        const val PING_TIMEOUT = 20_000L
    }
}
