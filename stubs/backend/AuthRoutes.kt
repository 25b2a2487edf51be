/*
 * Stand-in for the store's sign-in endpoints (part of the backend stand-in, see StoreBackend.kt),
 * as UsersAuthApi calls them: a code sent to a phone (by SMS or another channel), the code checked
 * (a right one signs the phone's user in with a session cookie, a wrong one answers correct=false),
 * the phone's sign-in status (ok, user_not_found, forbidden) and logout (a global one ends the user's other
 * sessions, which StoreBackend then refuses with the sign-out header); the account deleted (a code for
 * its phone is then refused with 404); the registration of a new phone after its code (with a card the store
 * issued or a new one; the refusals in the messages the app's mapper reads); sign-in by a call to the
 * store's number (the call comes in by StoreBackend.receiveCall, as the phone network would tell
 * the store, and the status poll then signs the caller in); and the site's sign-in
 * requests that the signed-in app confirms or declines. The codes are made here and kept in
 * state.auth, where a test reads them; a site's request is made by StoreBackend.requestWebAuth, as
 * the site would.
 */
package stubs.backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.util.UUID
import java.util.WeakHashMap
import kotlin.random.Random
import stubs.backend.StoreBackend.Answer

/**
 * The sign-in state: the last code sent to each phone, the phones whose code was right and the
 * site's sign-in requests (id, user id, status new/confirmed/declined, created_at, info.browser).
 */
class AuthState {
    val sentCodes = HashMap<String, String>()
    val confirmedPhones = HashSet<String>()
    val webRequests = ArrayList<JsonObject>()
    /** The phone that last asked to sign in by a call, and the phones whose call came in. */
    var callPhone: String? = null
    val receivedCalls = HashSet<String>()
    /** The users who deleted their account: a code asked for their phone is refused with 404. */
    val deletedUsers = HashSet<String>()
}

/** The number the app tells the user to call for the call sign-in. */
const val AUTH_CALL_NUMBER = "78000000000"

private val authStates = WeakHashMap<BackendState, AuthState>()

val BackendState.auth: AuthState get() = synchronized(authStates) { authStates.getOrPut(this) { AuthState() } }

fun StoreBackend.authRoutes() {
    for (channel in listOf("sms", "vk-notify", "telegram", "whatsapp")) {
        route("POST", "/v2/users/auth/$channel/send") { call ->
            val phone = call.phone()
            if (phone.length != 11) return@route StoreBackend.error(400, "Invalid phone $phone")
            if (state.userIdByPhone(phone) in state.auth.deletedUsers) return@route StoreBackend.error(404, "The account of $phone was deleted")
            state.auth.sentCodes[phone] = Random.nextInt(10000).toString().padStart(4, '0')
            Answer(200, JsonObject())
        }
        route("POST", "/v2/users/auth/$channel/check") { call ->
            val phone = call.phone()
            val sent = state.auth.sentCodes[phone] ?: return@route StoreBackend.error(400, "No code was sent to $phone")
            val correct = sent == call.json()["code"]?.asString
            val body = JsonObject().apply { addProperty("correct", correct) }
            if (!correct) return@route Answer(200, body)
            state.auth.sentCodes -= phone
            state.auth.confirmedPhones += phone
            Answer(200, body, state.signIn(phone)?.let { mapOf(StoreBackend.SESSION_COOKIE to it) }.orEmpty())
        }
    }
    route("POST", "/v2/users/auth") { call ->
        val phone = call.phone()
        val userId = state.userIdByPhone(phone)
        val signedIn = state.userOf(call)
        when {
            signedIn != null && signedIn == userId -> Answer(200, status("ok"))
            phone !in state.auth.confirmedPhones -> Answer(200, status("forbidden"))
            userId == null -> Answer(200, status("user_not_found").apply { add("suggest", JsonArray()) })
            else -> Answer(200, status("ok"), mapOf(StoreBackend.SESSION_COOKIE to state.signIn(phone)!!))
        }
    }
    // Registration (UsersApi.createUser) of a phone whose code was right and that has no user yet: the user with the
    // card the app sends (one the store issued, seed "issuedCards", that nobody holds) or with a new card, signed in
    // as the code check signs in; a refusal is a 400 with the message AuthUserMapper reads.
    route("POST", "/v2/users") { call ->
        val phone = call.phone()
        val body = call.json()
        val pan = body["pan"]?.takeUnless { it.isJsonNull }?.asString
        val users = state.list("users")
        val refusal = when {
            phone.length != 11 -> "invalid_phone_number"
            phone !in state.auth.confirmedPhones -> "need_confirmation"
            state.userIdByPhone(phone) != null -> "conflict"
            pan == null -> null
            users.any { it.asJsonObject.getAsJsonObject("card")?.get("pan")?.asString == pan } -> "card_already_linked"
            state.list("issuedCards").none { it.asString == pan } -> "unknown_card_number"
            else -> null
        }
        if (refusal != null) return@route Answer(400, JsonObject().apply { addProperty("message", refusal) })
        val cftId = users.maxOf { it.asJsonObject["user"].asJsonObject["cftId"].asInt } + 1
        val iso = body["iso"]?.asString
        val user = JsonObject().apply {
            addProperty("id", "u-${users.size() + 1}")
            addProperty("cftId", cftId)
            addProperty("phone", phone)
            addProperty("regionId", state.list("regions").map { it.asJsonObject }.firstOrNull { it["iso"]?.asString == iso }?.get("id")?.asString)
            addProperty("onlyDigitalCheques", false)
        }
        users.add(JsonObject().apply {
            add("user", user)
            add("card", JsonObject().apply {
                addProperty("cftId", cftId)
                addProperty("pan", pan ?: "2${cftId.toString().padStart(12, '0')}")
                addProperty("cardState", "active")
                addProperty("phone", phone)
                addProperty("canBeDeleted", false)
                add("flags", JsonArray())
            })
            addProperty("bonusBalance", 0)
            add("carts", JsonArray())
            addProperty("new_card", pan == null)
            add("child_birthdays", JsonArray())
            addProperty("user_segment", "regular")
        })
        Answer(200, JsonObject().apply {
            addProperty("new_card", pan == null)
            add("user", user.deepCopy())
        }, mapOf(StoreBackend.SESSION_COOKIE to state.signIn(phone)!!))
    }
    route("POST", "/v2/users/auth/call-me") { call ->
        val phone = call.phone()
        if (phone.length != 11) return@route StoreBackend.error(400, "Invalid phone $phone")
        state.auth.callPhone = phone
        state.auth.receivedCalls -= phone
        Answer(200, JsonObject().apply {
            addProperty("sms", true)
            addProperty("phone", AUTH_CALL_NUMBER)
            addProperty("ttl", 60)
            addProperty("site", call.json()["site"]?.asString)
        })
    }
    // user_found false: no call yet (the app polls again); correct: the caller has an account and
    // is signed in.
    route("GET", "/v2/users/auth/call-me") { call ->
        val phone = state.auth.callPhone ?: return@route StoreBackend.error(400, "No call sign-in was asked for")
        val called = phone in state.auth.receivedCalls
        val session = if (called) state.signIn(phone) else null
        val body = JsonObject().apply {
            addProperty("phone", phone)
            addProperty("user_found", called)
            addProperty("correct", session != null)
        }
        if (session == null) return@route Answer(200, body)
        state.auth.callPhone = null
        Answer(200, body, mapOf(StoreBackend.SESSION_COOKIE to session))
    }
    // The account is deleted (the settings' delete account): its sessions end.
    route("POST", "/v2/users/self/deleted") { call ->
        val userId = state.userOf(call) ?: return@route StoreBackend.error(401, "Unauthorized")
        state.auth.deletedUsers += userId
        state.sessions.values.removeAll { it == userId }
        Answer(200, JsonObject(), mapOf(StoreBackend.SESSION_COOKIE to ""))
    }
    route("GET", "/v2/users/auth/requests") { call ->
        val userId = state.userOf(call) ?: return@route StoreBackend.error(401, "Unauthorized")
        val pending = state.auth.webRequests.filter { it["userId"].asString == userId && it["status"].asString == "new" }
        Answer(200, JsonObject().apply { add("requests", JsonArray().apply { pending.forEach { add(it.withoutUser()) } }) })
    }
    route("DELETE", "/v2/users/auth") { call ->
        val userId = state.userOf(call)
        if ("global" in call.query && userId != null) {
            state.signedOutSessions += state.sessions.filterValues { it == userId }.keys.filter { it != call.session }
            state.sessions.values.removeAll { it == userId }
        }
        else call.session?.let { state.sessions -= it; state.signedOutSessions -= it }
        Answer(200, JsonObject(), mapOf(StoreBackend.SESSION_COOKIE to ""))
    }
}

/** A call from the phone to AUTH_CALL_NUMBER reaches the store. */
fun StoreBackend.receiveCall(phone: String) {
    state.auth.receivedCalls += phone
}

/** The site asks to sign the user in with a browser; the app lists the request until it answers. */
fun StoreBackend.requestWebAuth(userId: String, browser: String): String {
    val id = UUID.randomUUID().toString()
    state.auth.webRequests += JsonObject().apply {
        addProperty("id", id)
        addProperty("userId", userId)
        addProperty("status", "new")
        addProperty("created_at", java.time.OffsetDateTime.now().toString())
        add("info", JsonObject().apply { addProperty("browser", browser) })
    }
    for (answer in listOf("confirmed", "declined")) {
        route("PUT", "/v2/users/auth/requests/$id/$answer") { call ->
            val request = state.auth.webRequests.firstOrNull { it["id"].asString == id && it["userId"].asString == state.userOf(call) }
                ?: return@route StoreBackend.error(404, "No sign-in request $id")
            request.addProperty("status", answer)
            Answer(200, JsonObject().apply { add("request", request.withoutUser()) })
        }
    }
    return id
}

private fun JsonObject.withoutUser() = deepCopy().apply { remove("userId") }

private fun status(value: String) = JsonObject().apply { addProperty("status", value) }

/** The phone of the request body, digits only, with the country code 7 that the app sends. */
private fun StoreBackend.Call.phone(): String = json()["phone"]?.asString.orEmpty().filter { it.isDigit() }

internal fun BackendState.userIdByPhone(phone: String): String? = list("users")
    .map { it.asJsonObject["user"].asJsonObject }
    .firstOrNull { it["phone"]?.asString == phone }?.get("id")?.asString

/** Opens a session for the phone's user; null when no user has the phone. */
private fun BackendState.signIn(phone: String): String? = userIdByPhone(phone)?.let { userId ->
    UUID.randomUUID().toString().also { sessions[it] = userId }
}
