/*
 * The bonus card's endpoints of the store's backend stand-in (see StoreBackend.kt), BonusCardsApiV2
 * under /v2: changing the phone of a card. A code is emailed to the card owner's address (404
 * without one) and checked; an SMS code is sent to the new phone (kept, as the sign-in's, in
 * state.auth.sentCodes) and checked (403 when wrong); then the card and its owner take the new
 * phone. Phones are kept as 11 digits, 7 first. An order's bonus write-off is confirmed by the SMS code sent
 * to its user's phone (state.auth.sentCodes; sent again on request), or skipped without a code; the order
 * keeps bonusCardConfirmed. Refusals are BasketErrorResponse's shape (error: invalid_code_error,
 * code_timed_out_or_was_used).
 */
package stubs.backend

import com.google.gson.JsonObject
import kotlin.random.Random
import stubs.backend.StoreBackend.Answer

/** The codes emailed to the owners of cards, by card number. */
val BackendState.emailCodes: HashMap<String, String> get() = synchronized(emailCodeMaps) { emailCodeMaps.getOrPut(this) { HashMap() } }
private val emailCodeMaps = java.util.WeakHashMap<BackendState, HashMap<String, String>>()

fun StoreBackend.bonusCardRoutes() {
    fun owner(pan: String) = state.list("users").map { it.asJsonObject }.firstOrNull { it["card"]?.takeUnless { c -> c.isJsonNull }?.asJsonObject?.get("pan")?.asString == pan }
    fun phone(raw: String?) = raw.orEmpty().filter { it.isDigit() }.let { if (it.length == 10) "7$it" else it }
    fun pan(call: StoreBackend.Call) = call.path.split('/')[3]
    fun guarded(call: StoreBackend.Call, action: () -> Answer) = if (csrf(call)) action() else StoreBackend.error(403, "No CSRF token")

    route("POST", "/v2/bonus-cards/{}/email") { call ->
        guarded(call) {
            val email = owner(pan(call))?.getAsJsonObject("user")?.get("email")?.takeUnless { it.isJsonNull }?.asString
                ?: return@guarded StoreBackend.error(404, "The card has no profile with an email")
            state.emailCodes[pan(call)] = Random.nextInt(10000).toString().padStart(4, '0')
            Answer(200, JsonObject().apply { addProperty("email", email) })
        }
    }
    route("POST", "/v2/bonus-cards/{}/email/check") { call ->
        guarded(call) {
            val correct = state.emailCodes[pan(call)] == call.json()["code"]?.asString
            if (correct) state.emailCodes -= pan(call)
            Answer(200, JsonObject().apply { addProperty("correct", correct) })
        }
    }
    route("POST", "/v2/bonus-cards/phone/sms") { call ->
        guarded(call) {
            val phone = phone(call.json()["phone"]?.asString)
            if (!Regex("7\\d{10}").matches(phone)) return@guarded StoreBackend.error(400, "Wrong phone $phone")
            state.auth.sentCodes[phone] = Random.nextInt(10000).toString().padStart(4, '0')
            Answer(200)
        }
    }
    route("POST", "/v2/bonus-cards/phone/sms/check") { call ->
        guarded(call) {
            val phone = phone(call.json()["phone"]?.asString)
            val sent = state.auth.sentCodes[phone] ?: return@guarded StoreBackend.error(400, "No code was sent to $phone")
            if (sent != call.json()["code"]?.asString) return@guarded StoreBackend.error(403, "Wrong code")
            Answer(200)
        }
    }
    route("PUT", "/v2/bonus-cards/{}/phone") { call ->
        guarded(call) {
            val user = owner(pan(call)) ?: return@guarded StoreBackend.error(404, "No card ${pan(call)}")
            val phone = phone(call.json().getAsJsonObject("bonusCard")?.getAsJsonObject("profile")?.get("phone")?.asString)
            // The new phone must be the one whose SMS code was checked.
            if (state.auth.sentCodes.remove(phone) == null) return@guarded StoreBackend.error(400, "The phone $phone is not confirmed")
            user.getAsJsonObject("card").addProperty("phone", phone)
            user.getAsJsonObject("user").addProperty("phone", phone)
            Answer(200)
        }
    }
    fun order(call: StoreBackend.Call) = state.list("orders").map { it.asJsonObject }.firstOrNull { it["code"].asString == pan(call) }
    fun orderPhone(order: JsonObject) = state.user(order["userId"].asString)?.getAsJsonObject("user")?.get("phone")?.asString.orEmpty()
    fun refused(error: String) = Answer(400, JsonObject().apply {
        addProperty("code", "400"); addProperty("error", error); addProperty("message", error); addProperty("status", 400)
    })
    route("POST", "/v2/orders/{}/bonus-card") { call ->
        guarded(call) {
            val order = order(call) ?: return@guarded StoreBackend.error(404, "No order ${pan(call)}")
            val code = call.json().getAsJsonObject("bonus_card")?.getAsJsonObject("confirmation")?.get("code")?.asString
            if (code != null) {
                val sent = state.auth.sentCodes[orderPhone(order)] ?: return@guarded refused("code_timed_out_or_was_used")
                if (sent != code) return@guarded refused("invalid_code_error")
                state.auth.sentCodes -= orderPhone(order)
            }
            order.addProperty("bonusCardConfirmed", code != null)
            Answer(200, JsonObject().apply { addProperty("status", "ok") })
        }
    }
    route("POST", "/v2/orders/{}/bonus-card/code") { call ->
        guarded(call) {
            val order = order(call) ?: return@guarded StoreBackend.error(404, "No order ${pan(call)}")
            state.auth.sentCodes[orderPhone(order)] = Random.nextInt(10000).toString().padStart(4, '0')
            Answer(200, JsonObject().apply { addProperty("status", "ok") })
        }
    }
}
