/*
 * Stand-in for the instalment (Dolyame) SDK's service (part of the backend stand-in, see StoreBackend.kt;
 * the SDK's service can't be had): the partner's SDK config (ConfigApi, GET /resources/sdk/{client}.json),
 * built from the seed's dolyamePartners entry of that client id; an unknown partner gets 404.
 * The sign-in (RegisterApi, AuthApi): register_link keeps the phone's PKCE challenge, "sends" a code to the
 * phone (kept in state.dolyame.sentCodes, where a test reads it) and answers the link of the code page; the
 * page (sso/login) sets its SSO_SESSION cookie, refuses a wrong code and sends the right one on to the SDK's
 * callback (bnplsdk://auth/callback?code=...); /auth/token exchanges that code (with the session cookie and
 * the verifier of the challenge) or a refresh token for tokens, /auth/logout drops them.
 * The bid (BidApi): create makes the signed-in phone's bid for the order and answers its page's link
 * (bid/{id}, a page that shows the order and holds window.BNPL_PARAMS); userinfo answers the phone's data.
 * The SDK reaches it through its service_url setting (ServiceUrl), pointed at this server.
 */
package stubs.backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.net.URLDecoder
import java.security.MessageDigest
import java.util.Base64
import java.util.UUID
import java.util.WeakHashMap
import kotlin.random.Random
import stubs.backend.StoreBackend.Answer

/** One sign-in: the phone, the SDK's PKCE challenge, the code page's session and, once the code was right, its auth code. */
class DolyameLogin(val phone: String, val clientId: String, val codeChallenge: String, val session: String) {
    var authCode: String? = null
}

/**
 * The service's state: the last code sent to each phone, the sign-ins by their request id, the tokens
 * (access and refresh token to the phone) and the bids made (id to its request, with "phone" and "link").
 */
class DolyameState {
    val sentCodes = HashMap<String, String>()
    val logins = HashMap<String, DolyameLogin>()
    val accessTokens = HashMap<String, String>()
    val refreshTokens = HashMap<String, String>()
    val bids = LinkedHashMap<String, JsonObject>()
}

private val dolyameStates = WeakHashMap<BackendState, DolyameState>()

val BackendState.dolyame: DolyameState get() = synchronized(dolyameStates) { dolyameStates.getOrPut(this) { DolyameState() } }

fun StoreBackend.dolyameRoutes() {
    dolyameSignInRoutes()
    dolyameBidRoutes()
    route("GET", "/resources/sdk/{}") { call ->
        val client = call.path.substringAfterLast('/').removeSuffix(".json")
        val partner = state.list("dolyamePartners").map { it.asJsonObject }.firstOrNull { it["id"].asString == client }
            ?: return@route StoreBackend.error(404, "No partner $client")
        val flow = partner["flow"].asString
        Answer(200, JsonObject().apply {
            add("validation", JsonObject().apply {
                add("russianPhoneNumber", regexp(partner["phoneRegex"].asString))
                add("name", regexp("^[А-Яа-яЁё -]+$"))
                add("email", regexp("^[^@\\s]+@[^@\\s]+$"))
            })
            addProperty("clientId", client)
            addProperty("clientIdTest", client)
            addProperty("storeName", partner["storeName"].asString)
            addProperty("merchantId", partner["merchantId"].asString)
            addProperty("storeIconUrl", "$url/dolyame/icons/store.png")
            addProperty("partnerColor", partner["color"].asString)
            addProperty("isApplePayAvailable", false)
            addProperty("isGooglePayAvailable", false)
            addProperty("isSdkAvailable", partner["active"].asBoolean)
            addProperty("isSuccessScreenNeed", true)
            addProperty("isPendingScreenNeed", true)
            addProperty("dolyameContractAndroid", "$url/dolyame/contract")
            addProperty("supportChat", "$url/dolyame/support")
            addProperty("sdkMainIconsAndroid", "$url/dolyame/icons/")
            addProperty("sdkCardIconsAndroid", "$url/dolyame/icons/cards/")
            addProperty("installDolyameMainButton", false)
            addProperty("dolyameUrl", "$url/dolyame/")
            addProperty("isExpDateValidationAvailable", true)
            add("rejectionInfo", JsonArray())
            add("advancedLogging", JsonArray())
            addProperty("partnersFlow", flow)
            add("PendingScreen", JsonArray().apply {
                add(JsonObject().apply {
                    addProperty("title", partner["pendingTitle"].asString)
                    addProperty("text", partner["pendingText"].asString)
                    addProperty("iconName", "pending.png")
                    addProperty("partnersFlow", flow)
                })
            })
        })
    }
}

private fun StoreBackend.dolyameSignInRoutes() {
    route("POST", "/dolyame/register_link") { call ->
        val request = call.json()
        val phone = request["phone"].asString
        if (!Regex("^\\+7\\d{10}$").matches(phone)) return@route StoreBackend.error(400, "Invalid phone $phone")
        val id = UUID.randomUUID().toString()
        state.dolyame.sentCodes[phone] = Random.nextInt(10000).toString().padStart(4, '0')
        state.dolyame.logins[id] = DolyameLogin(phone, request["client_id"].asString, request["code_challenge"].asString, UUID.randomUUID().toString())
        Answer(200, JsonObject().apply { addProperty("link", "$url/dolyame/sso/login?request=$id") })
    }
    route("GET", "/dolyame/sso/login") { call ->
        val login = state.dolyame.logins[call.query["request"]] ?: return@route StoreBackend.error(404, "No sign-in ${call.query["request"]}")
        codePage(call.query["request"]!!, login, null)
    }
    route("POST", "/dolyame/sso/login") { call ->
        val form = call.form()
        val login = state.dolyame.logins[form["request"]] ?: return@route StoreBackend.error(404, "No sign-in ${form["request"]}")
        if (call.cookies["SSO_SESSION"] != login.session) return@route StoreBackend.error(403, "No session")
        if (state.dolyame.sentCodes[login.phone] != form["code"]) return@route codePage(form["request"]!!, login, "Неверный код")
        state.dolyame.sentCodes -= login.phone
        val code = UUID.randomUUID().toString().also { login.authCode = it }
        Answer(302, bytes = ByteArray(0), headers = mapOf("Location" to "bnplsdk://auth/callback?code=$code"))
    }
    route("POST", "/auth/token") { call ->
        val form = call.form()
        val phone = when (form["grant_type"]) {
            "authorization_code" -> {
                val login = state.dolyame.logins.values.firstOrNull { it.authCode != null && it.authCode == form["code"] }
                    ?: return@route tokenError("invalid_grant", "Unknown code")
                val challenge = Base64.getUrlEncoder().withoutPadding()
                    .encodeToString(MessageDigest.getInstance("SHA-256").digest(form["code_verifier"].orEmpty().toByteArray()))
                if (call.cookies["SSO_SESSION"] != login.session || challenge != login.codeChallenge || form["client_id"] != login.clientId) {
                    return@route tokenError("invalid_grant", "The code was not issued to this client")
                }
                login.authCode = null
                login.phone
            }
            "refresh_token" -> state.dolyame.refreshTokens.remove(form["refresh_token"]) ?: return@route tokenError("invalid_grant", "Unknown refresh token")
            else -> return@route tokenError("unsupported_grant_type", "Unsupported grant ${form["grant_type"]}")
        }
        val access = UUID.randomUUID().toString().also { state.dolyame.accessTokens[it] = phone }
        val refresh = UUID.randomUUID().toString().also { state.dolyame.refreshTokens[it] = phone }
        val claims = Base64.getUrlEncoder().withoutPadding().encodeToString("{\"sub\":\"sso-${phone.drop(1)}\"}".toByteArray())
        Answer(200, JsonObject().apply {
            addProperty("access_token", access)
            addProperty("refresh_token", refresh)
            addProperty("id_token", "e30.$claims.stand-in")
            addProperty("expires_in", 3600)
        })
    }
    route("POST", "/auth/logout") { call ->
        val phone = state.dolyame.refreshTokens[call.query["id_token_hint"]]
        if (phone != null) {
            state.dolyame.refreshTokens.values.removeAll { it == phone }
            state.dolyame.accessTokens.values.removeAll { it == phone }
        }
        Answer(200)
    }
}

private fun StoreBackend.dolyameBidRoutes() {
    route("POST", "/dolyame/create") { call ->
        val phone = state.signedInPhone(call) ?: return@route StoreBackend.error(401, "Unauthorized")
        val request = call.json()
        val partner = state.list("dolyamePartners").map { it.asJsonObject }.firstOrNull { it["id"].asString == request["partner_id"]?.asString }
            ?: return@route StoreBackend.error(404, "No partner ${request["partner_id"]}")
        val id = UUID.randomUUID().toString()
        val link = "$url/dolyame/bid/$id"
        state.dolyame.bids[id] = request.deepCopy().apply {
            addProperty("phone", phone)
            addProperty("link", link)
            addProperty("stage", "new")
        }
        Answer(200, JsonObject().apply {
            addProperty("app_id", id)
            addProperty("stage", "new")
            addProperty("link", link)
            addProperty("publicKey", "stand-in")
            addProperty("terminal", partner["merchantId"].asString)
        })
    }
    route("GET", "/dolyame/userinfo") { call ->
        state.signedInPhone(call) ?: return@route StoreBackend.error(401, "Unauthorized")
        Answer(200, JsonObject().apply {
            add("first_name", null)
            add("client_limit", null)
            addProperty("personal_info_update", true)
        })
    }
    route("GET", "/dolyame/bid/{}") { call ->
        val bid = state.dolyame.bids[call.path.substringAfterLast('/')] ?: return@route StoreBackend.error(404, "No bid")
        val params = JsonObject().apply { addProperty("stage", bid["stage"].asString) }
        val html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><script>window.BNPL_PARAMS = $params;</script></head>" +
            "<body><p>${bid["order"].asJsonObject["amount"].asString} ₽</p></body></html>"
        Answer(200, bytes = html.toByteArray(), contentType = "text/html; charset=utf-8")
    }
}

/** The code page: a form for the code sent to the phone; it keeps the login's SSO_SESSION cookie. */
private fun codePage(request: String, login: DolyameLogin, error: String?): Answer {
    val html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"></head><body>" +
        "<p>Код отправлен на ${login.phone}</p>" + (error?.let { "<p class=\"error\">$it</p>" } ?: "") +
        "<form method=\"post\"><input type=\"hidden\" name=\"request\" value=\"$request\">" +
        "<input name=\"code\" inputmode=\"numeric\"><button>Продолжить</button></form></body></html>"
    return Answer(200, bytes = html.toByteArray(), contentType = "text/html; charset=utf-8", setCookies = mapOf("SSO_SESSION" to login.session))
}

private fun tokenError(error: String, description: String) = Answer(400, JsonObject().apply {
    addProperty("error", error)
    addProperty("error_description", description)
})

/** The phone whose access token the request carries (Authorization: Bearer ...). */
private fun BackendState.signedInPhone(call: StoreBackend.Call): String? =
    call.headers["Authorization"]?.removePrefix("Bearer ")?.let { dolyame.accessTokens[it] }

private fun StoreBackend.Call.form(): Map<String, String> = body.split('&').filter { it.isNotEmpty() }.associate { part ->
    val (k, v) = (part.split('=', limit = 2) + "").take(2)
    URLDecoder.decode(k, "UTF-8") to URLDecoder.decode(v, "UTF-8")
}

private fun regexp(pattern: String) = JsonObject().apply { addProperty("regexp", pattern) }
