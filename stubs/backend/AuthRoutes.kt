/*
 * Stand-in for the store's sign-in endpoints (part of the backend stand-in, see StoreBackend.kt),
 * as UsersAuthApi calls them: a code sent to a phone (by SMS or another channel), the code checked
 * (a right one signs the phone's user in with a session cookie, a wrong one answers correct=false),
 * the phone's sign-in status (ok, user_not_found, forbidden) and logout. The codes are made here
 * and kept in state.auth, where a test reads them.
 */
package stubs.backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.util.UUID
import java.util.WeakHashMap
import kotlin.random.Random
import stubs.backend.StoreBackend.Answer

/** The sign-in state: the last code sent to each phone and the phones whose code was right. */
class AuthState {
    val sentCodes = HashMap<String, String>()
    val confirmedPhones = HashSet<String>()
}

private val authStates = WeakHashMap<BackendState, AuthState>()

val BackendState.auth: AuthState get() = synchronized(authStates) { authStates.getOrPut(this) { AuthState() } }

fun StoreBackend.authRoutes() {
    for (channel in listOf("sms", "vk-notify", "telegram", "whatsapp")) {
        route("POST", "/v2/users/auth/$channel/send") { call ->
            val phone = call.phone()
            if (phone.length != 11) return@route StoreBackend.error(400, "Invalid phone $phone")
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
        val signedIn = call.session?.let { state.sessions[it] }
        when {
            signedIn != null && signedIn == userId -> Answer(200, status("ok"))
            phone !in state.auth.confirmedPhones -> Answer(200, status("forbidden"))
            userId == null -> Answer(200, status("user_not_found").apply { add("suggest", JsonArray()) })
            else -> Answer(200, status("ok"), mapOf(StoreBackend.SESSION_COOKIE to state.signIn(phone)!!))
        }
    }
    route("DELETE", "/v2/users/auth") { call ->
        val userId = call.session?.let { state.sessions[it] }
        if ("global" in call.query && userId != null) state.sessions.values.removeAll { it == userId }
        else call.session?.let { state.sessions -= it }
        Answer(200, JsonObject(), mapOf(StoreBackend.SESSION_COOKIE to ""))
    }
}

private fun status(value: String) = JsonObject().apply { addProperty("status", value) }

private fun StoreBackend.Call.json(): JsonObject = StoreBackend.gson.fromJson(body, JsonObject::class.java) ?: JsonObject()

/** The phone of the request body, digits only, with the country code 7 that the app sends. */
private fun StoreBackend.Call.phone(): String = json()["phone"]?.asString.orEmpty().filter { it.isDigit() }

private fun BackendState.userIdByPhone(phone: String): String? = list("users")
    .map { it.asJsonObject["user"].asJsonObject }
    .firstOrNull { it["phone"]?.asString == phone }?.get("id")?.asString

/** Opens a session for the phone's user; null when no user has the phone. */
private fun BackendState.signIn(phone: String): String? = userIdByPhone(phone)?.let { userId ->
    UUID.randomUUID().toString().also { sessions[it] = userId }
}
