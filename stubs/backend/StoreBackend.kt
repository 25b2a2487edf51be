/*
 * Stand-in for the store's REST API, which can't be had (see README): an HTTP server on 127.0.0.1
 * built on the JDK's com.sun.net.httpserver, running in the app's JVM. It keeps its state in
 * memory, loaded from seed.json beside this file (categories, products with prices and stock,
 * shops, regions, a user with a bonus card, promocodes, configs, feature flags), and computes each
 * answer from that state in the JSON shapes that the app's response models read. Its paths follow
 * the layout of the app's Localhost server setting: /v1/.. /v4/ for the API versions, the site root
 * for the rest. Each part adds the endpoints its jobs call with route().
 */
package stubs.backend

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.InputStream
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.UUID

class StoreBackend(seed: InputStream = defaultSeed()) {

    /** One request as the handlers see it. */
    class Call(
        val method: String, val path: String, val query: Map<String, String>, val body: String, val cookies: Map<String, String>,
        val headers: Map<String, String> = emptyMap(),
    ) {
        val session: String? get() = cookies[SESSION_COOKIE]

        /** The body as a JSON object; an empty body is an empty object. */
        fun json(): JsonObject = gson.fromJson(body, JsonObject::class.java) ?: JsonObject()
    }

    /** An answer: status, JSON body and cookies to set; or raw bytes of another content type; other headers (a redirect's Location). */
    class Answer(
        val status: Int,
        val body: JsonElement = JsonObject(),
        val setCookies: Map<String, String> = emptyMap(),
        val bytes: ByteArray? = null,
        val contentType: String = "application/json; charset=utf-8",
        val headers: Map<String, String> = emptyMap(),
    )

    val state: BackendState = BackendState.load(seed)
    /** The action's answer for the call's signed-in user; refused (401) without one. */
    fun signedIn(call: Call, action: (String) -> Answer): Answer = state.userOf(call)?.let(action) ?: error(401, "Not signed in")
    private val routes = LinkedHashMap<String, (Call) -> Answer>()
    private var server: HttpServer? = null

    /** The socket.io server that carries the trigger notifications (SocketIoServer.kt). */
    val socketIo = SocketIoServer()

    /** The calls served ("GET /v1/locations"), in order: a test sees which server the app talks to. */
    val calls: MutableList<String> = java.util.concurrent.CopyOnWriteArrayList()

    /** The root URL, e.g. http://127.0.0.1:41234; the app's server setting points at it. */
    val url: String get() = "http://127.0.0.1:${server?.address?.port ?: error("not started")}"

    init {
        // The app takes any status body as tech works, and 204 (no content) as none.
        route("GET", "/maintenance_check/") { Answer(if (state.maintenance) 200 else 204) }
        route("GET", "/v1/locations") { call -> Answer(200, state.regions(call.query["withStoresCount"] == "true")) }
        route("GET", "/v2/ui/locations") { call ->
            val limit = call.query["limit"]?.toIntOrNull() ?: Int.MAX_VALUE
            Answer(200, JsonObject().apply { add("items", state.regions(false).firstItems(limit)) })
        }
        route("GET", "/v1/ui/configs") { call -> Answer(200, state.configs(call.query["filter"].orEmpty())) }
        route("GET", "/v1/tokens/csrf") { Answer(200, JsonObject().apply { addProperty("token", state.newCsrfToken()) }) }
        route("GET", "/v2/users/self") { call -> Answer(200, state.userSelf(call.session)) }
        // Feature flags in the shape of the remote flag service's frontend API.
        route("GET", "/api/frontend/all") { Answer(200, state.toggles()) }
        // The app's socket address is this server's with ws://: its websocket handshake goes on to the socket.io server.
        route("GET", "/socket.io/") { call ->
            Answer(307, headers = mapOf("Location" to socketIo.url + "/socket.io/?" + call.query.entries.joinToString("&") { "${it.key}=${it.value}" }))
        }
        route("POST", "/v2/unban") { call -> state.unbanRequests += gson.fromJson(call.body, JsonObject::class.java); Answer(200) }
        // The canary switch (the /canary link): puts the calling device (its device-id header) on the canary release.
        route("GET", "/v1/canary") { call ->
            state.canaryDevices += call.headers.entries.first { it.key.equals("device-id", true) }.value
            Answer(200)
        }
        mainPageRoutes()
        catalogRoutes()
        addProductRoutes()
        basketRoutes()
        authRoutes()
        userSessionsRoutes()
        reviewsRoutes()
        questionsRoutes()
        profileRoutes()
        ordersRoutes()
        instorePlusRoutes()
        actsRoutes()
        chequesRoutes()
        techWorksRoutes()
        shopsRoutes()
        petsRoutes()
        mediaRoutes()
        charityRoutes()
        recommendationsRoutes()
        productPageRoutes()
        cabinetRoutes()
        childrenRoutes()
        loyaltyRoutes()
        filtersRoutes()
        chatRoutes()
        chatOnboardingRoutes()
        servicesRoutes()
        storeServicesRoutes()
        familyRoutes()
        bonusCardRoutes()
        bonusBoxesRoutes()
        bonusQuestRoutes()
        dolyameRoutes()
        sbpRoutes()
        checkoutRoutes()
        promocoinsRoutes()
        profileGoodsRoutes()
        promocodesRoutes()
        addressesRoutes()
        locationsRoutes()
        customizationRoutes()
        cumulativeDiscountRoutes()
        favoriteCategoriesRoutes()
        expressRoutes()
        lotteriesRoutes()
        offersRoutes()
        battlePassRoutes()
        eGiftRoutes()
        pollsRoutes()
        triggerCommunicationRoutes()
        feedbackRoutes()
        bonusFaqRoutes()
    }

    /** Adds or replaces the handler of METHOD PATH (path with its /vN prefix, no query; "{}" stands for one path segment). */
    fun route(method: String, path: String, handler: (Call) -> Answer) {
        routes["$method $path"] = handler
    }

    /** Whether the call carries a CSRF token that GET tokens/csrf gave (the changes that need one refuse it without). */
    fun csrf(call: Call) = call.headers.entries.any { it.key.equals("X-CSRF-Token", true) && it.value in state.csrfTokens }

    fun start(): StoreBackend {
        val http = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        http.createContext("/") { exchange -> exchange.use { serve(it) } }
        http.start()
        server = http
        socketIo.start()
        return this
    }

    fun stop() {
        server?.stop(0)
        server = null
        socketIo.stop()
    }

    private fun serve(exchange: HttpExchange) {
        val uri = exchange.requestURI
        val call = Call(
            method = exchange.requestMethod,
            path = uri.rawPath,
            query = parseQuery(uri.rawQuery),
            body = exchange.requestBody.readBytes().toString(Charsets.UTF_8),
            cookies = parseCookies(exchange.requestHeaders["Cookie"].orEmpty()),
            headers = exchange.requestHeaders.mapValues { (_, values) -> values.joinToString(",") },
        )
        calls += "${call.method} ${call.path}"
        val handler = routes["${call.method} ${call.path}"] ?: routes["${call.method} ${call.path.trimEnd('/')}"]
            ?: routes.entries.firstOrNull { (key, _) -> "{}" in key && Regex(key.split("{}").joinToString("[^/]+") { Regex.escape(it) }).matches("${call.method} ${call.path}") }?.value
        // A blocked user's calls are refused with 418, all but the unban request and its token.
        val blocked = state.userOf(call)?.let { it in state.blockedUsers } == true && call.path !in listOf("/v2/unban", "/v1/tokens/csrf")
        // A session ended by a sign-out on all devices is refused with the header that tells the app to sign out, each
        // call until the app signs that session out itself.
        val signedOut = call.session in state.signedOutSessions && "${call.method} ${call.path}" != "DELETE /v2/users/auth"
        val answer = if (signedOut) error(401, "Signed out on all devices").let { Answer(it.status, it.body, headers = mapOf("X-Global-Logout" to "true")) }
            else if (blocked) error(418, "User blocked") else handler?.let {
            runCatching { it(call) }.getOrElse { e -> error(400, e.message ?: e.toString()) }
        } ?: error(404, "No endpoint ${call.method} ${call.path}")
        answer.setCookies.forEach { (name, value) -> exchange.responseHeaders.add("Set-Cookie", "$name=$value; Path=/") }
        answer.headers.forEach { (name, value) -> exchange.responseHeaders.add(name, value) }
        exchange.responseHeaders.add("Content-Type", answer.contentType)
        val bytes = if (answer.status == 204) ByteArray(0) else answer.bytes ?: gson.toJson(answer.body).toByteArray()
        exchange.sendResponseHeaders(answer.status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    companion object {
        const val SESSION_COOKIE = "dm_s"
        val gson = Gson()

        fun defaultSeed(): InputStream = StoreBackend::class.java.getResourceAsStream("seed.json")
            ?: error("stubs/backend/seed.json is not on the class path")

        /** A refusal in the error shape the app's error models read (code, message). */
        fun error(status: Int, message: String) = Answer(status, JsonObject().apply {
            addProperty("error", true)
            addProperty("code", status)
            addProperty("message", message)
        })

        private fun parseQuery(raw: String?): Map<String, String> = raw.orEmpty().split('&')
            .filter { it.isNotEmpty() }
            .map { part ->
                val (k, v) = (part.split('=', limit = 2) + "").take(2)
                URLDecoder.decode(k, "UTF-8") to URLDecoder.decode(v, "UTF-8")
            }
            .groupBy({ it.first }, { it.second }).mapValues { (_, values) -> values.joinToString(",") }

        private fun parseCookies(headers: List<String>): Map<String, String> = headers
            .flatMap { it.split(';') }
            .mapNotNull { part -> part.trim().split('=', limit = 2).takeIf { it.size == 2 } }
            .associate { (k, v) -> k to v }
    }
}

/** The store's data, as loaded from the seed and changed by the calls. */
class BackendState(private val seed: JsonObject) {

    var maintenance: Boolean = seed["maintenance"]?.asBoolean ?: false

    /** Session cookie value to user id; filled by the sign-in endpoints. */
    val sessions = HashMap<String, String>()
    /** The id of the user whom the call's session cookie signs in, or null. */
    fun userOf(call: StoreBackend.Call): String? = call.session?.let { sessions[it] }

    /** The sessions that a sign-out on all devices (DELETE users/auth?global) ended. */
    val signedOutSessions = HashSet<String>()
    val csrfTokens = LinkedHashSet<String>()

    /** The ids of the users whom the store blocked; POST unban keeps their requests (email, phone, deviceID). */
    val blockedUsers = HashSet<String>()
    val unbanRequests = ArrayList<JsonObject>()

    /** The device ids that asked for the canary release (GET canary). */
    val canaryDevices = LinkedHashSet<String>()

    /** The answers to the user feedback polls, as the app sent them; kept by the polls' endpoints. */
    val pollAnswers = ArrayList<JsonObject>()

    /** The trigger notifications' events (viewed, closed, followed), as the app reported them; kept by their endpoint. */
    val triggerNotificationEvents = ArrayList<JsonObject>()

    /** Notification id to the cancellation token it was sent with over the socket; the app's cancellations, as it sent them. */
    val triggerTokens = HashMap<String, String>()
    val triggerCancellations = ArrayList<JsonObject>()

    /** Session cookie value to its cart (one shared cart without a session); kept by the basket's endpoints. */
    val carts = HashMap<String, BasketCart>()

    /** Pet id to its answer, with the owner's id under "userId" (left out of answers); kept by the pets' endpoints. */
    val pets = LinkedHashMap<String, JsonObject>()

    /** User id to the products whose cards they opened, the latest last; kept by the product card's endpoints. */
    val viewed = HashMap<String, MutableList<String>>()

    /** Records that the session's user (if any) opened the card of product [id]. */
    fun recordView(call: StoreBackend.Call, id: String) {
        val user = userOf(call) ?: return
        viewed.getOrPut(user) { mutableListOf() }.apply { remove(id); add(id) }
    }

    /** Address id to the user's delivery address, with the owner's id under "userId" (left out of answers); kept by the address endpoints. */
    val userAddresses = LinkedHashMap<String, JsonObject>()

    /** Group uid to an e-gift card order group (its cards, payment method and state); kept by the e-gift endpoints. */
    val eGiftOrders = LinkedHashMap<String, JsonObject>()

    fun list(name: String): JsonArray = seed.getAsJsonArray(name) ?: JsonArray()

    fun section(name: String): JsonObject = seed.getAsJsonObject(name) ?: JsonObject()

    fun regions(withStoresCount: Boolean): JsonArray = JsonArray().apply {
        list("regions").map { it.asJsonObject.deepCopy() }.forEach { region ->
            if (withStoresCount) {
                val id = region["id"].asString
                region.addProperty("stores_count", list("shops").count { it.asJsonObject["regionId"]?.asString == id })
            }
            add(region)
        }
    }

    fun configs(filter: String): JsonArray = JsonArray().apply {
        // The filter names a config by its type, or by alias as "configs.alias:ALIAS".
        list("configs").filter { c -> c.asJsonObject.let { it["alias"]?.asString == filter.substringAfter("configs.alias:") || it["type"]?.asString == filter } }
            .forEach { add(it) }
    }

    fun newCsrfToken(): String = UUID.randomUUID().toString().also { csrfTokens += it }

    fun user(id: String): JsonObject? = list("users").map { it.asJsonObject }.firstOrNull { it["user"].asJsonObject["id"].asString == id }

    /** The signed-in user's record for a session, or an anonymous one (no user, no cards). */
    fun userSelf(session: String?): JsonObject {
        val userId = session?.let { sessions[it] }
        val user = userId?.let { user(it) }
        return user?.deepCopy()?.apply { add("rating", userRating(userId)) } ?: JsonObject().apply {
            add("user", JsonNull.INSTANCE)
            add("carts", JsonArray())
        }
    }

    fun toggles(): JsonObject = JsonObject().apply {
        add("toggles", JsonArray().apply {
            seed.getAsJsonObject("featureFlags")?.entrySet()?.forEach { (name, enabled) ->
                add(JsonObject().apply {
                    addProperty("name", name)
                    addProperty("enabled", enabled.asBoolean)
                    add("variant", JsonObject().apply {
                        addProperty("name", "disabled")
                        addProperty("enabled", false)
                    })
                })
            }
        })
    }

    companion object {
        fun load(seed: InputStream): BackendState =
            BackendState(seed.reader().use { StoreBackend.gson.fromJson(it, JsonObject::class.java) })
    }
}

private fun JsonArray.firstItems(n: Int) = JsonArray().also { out -> asList().take(n).forEach { out.add(it) } }
