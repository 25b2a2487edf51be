/*
 * Stand-in for the store's battle pass endpoints (part of the backend stand-in, see StoreBackend.kt; the
 * app's BattlePassApi): a battle-pass raffle of the seed's "lotteries" (type "battle_pass") keeps its
 * screen under "battlepass": a status per kind of user ("login" for a guest, "join" before taking part,
 * "participant" after), the artifacts widget, the prizes widget and the prize cards. The answers are
 * computed from the raffle's state: taking part (LotteriesRoutes) changes the status, a user's artifacts
 * ("artifacts", by user) accrue the prizes that need no more of them, receiving a prize moves it to the
 * user's "received", a prize's e-mail is kept under "emails" and the artifacts history is paged by limit
 * and offset.
 */
package stubs.backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import stubs.backend.StoreBackend.Answer

fun StoreBackend.battlePassRoutes() {
    route("GET", "/v2/users/self/lotteries/{}/battlepass") { call ->
        val user = state.userOf(call)
        val (lottery, pass) = battlePass(call) ?: return@route StoreBackend.error(404, "No battle pass")
        val participant = user != null && user in strings(lottery, "participants")
        val status = pass.getAsJsonObject("statuses").getAsJsonObject(
            when {
                user == null -> "login"
                participant -> "participant"
                else -> "join"
            }
        ).deepCopy()
        status.addProperty("show_info_state", status.has("info_state") && user != null && user !in strings(lottery, "viewedBy"))
        val artifacts = artifacts(pass, user)
        val received = received(pass, user)
        val info = JsonObject().apply {
            add("status", status)
            add("artifacts", widget(pass.getAsJsonObject("artifacts"), artifacts))
            add("prizes", widget(pass.getAsJsonObject("prizes"), received.size))
        }
        val items = JsonArray().apply {
            pass.getAsJsonArray("items").map { it.asJsonObject }.forEach { prize ->
                add(prize.deepCopy().apply {
                    remove("needs"); remove("detail")
                    addProperty("state", prizeState(prize, participant, artifacts, received))
                })
            }
        }
        Answer(200, JsonObject().apply {
            listOf("image", "background_image", "background_color", "ads_creative_info").forEach { add(it, pass[it]) }
            addProperty("custom_landing_url", lottery["custom_landing_url"]?.asString)
            add("info", info)
            add("items", items)
        })
    }
    // The status's info sheet was shown: it is not shown again.
    route("POST", "/v2/users/self/lotteries/{}/battlepass") { call ->
        signedIn(call)?.let { return@route it }
        val (lottery, _) = battlePass(call) ?: return@route StoreBackend.error(404, "No battle pass")
        addTo(lottery, "viewedBy", state.userOf(call)!!)
        Answer(200)
    }
    route("GET", "/v2/users/self/lotteries/{}/battlepass/prizes/{}") { call ->
        val (_, pass) = battlePass(call) ?: return@route StoreBackend.error(404, "No battle pass")
        val prize = prize(pass, call) ?: return@route StoreBackend.error(404, "No prize")
        Answer(200, prize.getAsJsonObject("detail") ?: JsonObject())
    }
    // Receiving an accrued prize.
    route("POST", "/v2/users/self/lotteries/{}/battlepass/prizes/{}") { call ->
        signedIn(call)?.let { return@route it }
        val user = state.userOf(call)!!
        val (lottery, pass) = battlePass(call) ?: return@route StoreBackend.error(404, "No battle pass")
        val prize = prize(pass, call) ?: return@route StoreBackend.error(404, "No prize")
        val received = received(pass, user)
        if (prizeState(prize, user in strings(lottery, "participants"), artifacts(pass, user), received) != "accrued") {
            return@route StoreBackend.error(409, "Prize not accrued")
        }
        val byUser = pass.getAsJsonObject("received") ?: JsonObject().also { pass.add("received", it) }
        (byUser.getAsJsonArray(user) ?: JsonArray().also { byUser.add(user, it) }).add(prize["code"].asString)
        Answer(200)
    }
    route("POST", "/v2/users/self/lotteries/{}/battlepass/prizes/{}/email") { call ->
        signedIn(call)?.let { return@route it }
        val (_, pass) = battlePass(call) ?: return@route StoreBackend.error(404, "No battle pass")
        val prize = prize(pass, call) ?: return@route StoreBackend.error(404, "No prize")
        val email = runCatching { JsonParser.parseString(call.body).asJsonObject["email"].asString }.getOrNull()
        if (email == null || !Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+").matches(email)) return@route StoreBackend.error(422, "Bad e-mail")
        val emails = pass.getAsJsonArray("emails") ?: JsonArray().also { pass.add("emails", it) }
        emails.add(JsonObject().apply {
            addProperty("user", state.userOf(call)); addProperty("code", prize["code"].asString); addProperty("email", email)
        })
        Answer(200)
    }
    route("GET", "/v2/users/self/lotteries/{}/artifacts/history") { call ->
        val user = state.userOf(call) ?: return@route StoreBackend.error(401, "Not signed in")
        val (_, pass) = battlePass(call) ?: return@route StoreBackend.error(404, "No battle pass")
        val all = pass.getAsJsonObject("history")?.getAsJsonArray(user)?.toList().orEmpty()
        val limit = call.query["limit"]?.toIntOrNull() ?: 10
        val offset = call.query["offset"]?.toIntOrNull() ?: 0
        Answer(200, JsonObject().apply {
            add("meta", JsonObject().apply { addProperty("limit", limit); addProperty("offset", offset); addProperty("total", all.size) })
            add("items", JsonArray().apply { all.drop(offset).take(limit).forEach { add(it) } })
        })
    }
}

/** The raffle named in the path and its battle pass, when it is a battle-pass raffle. */
private fun StoreBackend.battlePass(call: StoreBackend.Call): Pair<JsonObject, JsonObject>? {
    val alias = call.path.removePrefix("/v2/users/self/lotteries/").substringBefore('/')
    val lottery = state.list("lotteries").map { it.asJsonObject }.firstOrNull { it["alias"].asString == alias } ?: return null
    return lottery.getAsJsonObject("battlepass")?.let { lottery to it }
}

private fun prize(pass: JsonObject, call: StoreBackend.Call): JsonObject? {
    val code = call.path.substringAfter("/battlepass/prizes/").substringBefore('/')
    return pass.getAsJsonArray("items").map { it.asJsonObject }.firstOrNull { it["code"]?.asString == code }
}

/** Refused without a session or a CSRF token; null when both are there. */
private fun StoreBackend.signedIn(call: StoreBackend.Call): Answer? {
    if (state.userOf(call) == null) return StoreBackend.error(401, "Not signed in")
    if (!csrf(call)) {
        return StoreBackend.error(403, "Bad CSRF token")
    }
    return null
}

/** A prize is received once taken, accrued when the participant has the artifacts it needs, else not accrued. */
private fun prizeState(prize: JsonObject, participant: Boolean, artifacts: Int, received: List<String>): String = when {
    prize["code"]?.asString in received -> "received"
    participant && artifacts >= (prize["needs"]?.asInt ?: 0) -> "accrued"
    else -> "not_accrued"
}

private fun artifacts(pass: JsonObject, user: String?): Int = user?.let { pass.getAsJsonObject("artifacts_by_user")?.get(it)?.asInt } ?: 0

private fun received(pass: JsonObject, user: String?): List<String> =
    user?.let { pass.getAsJsonObject("received")?.getAsJsonArray(it)?.map { code -> code.asString } }.orEmpty()

/** A widget of the screen's header, its text the user's count. */
private fun widget(seed: JsonObject, count: Int): JsonObject = seed.deepCopy().apply {
    add("text", JsonObject().apply { addProperty("text", count.toString()); add("text_color", seed["text_color"]) })
    remove("text_color")
}

private fun strings(lottery: JsonObject, field: String): List<String> = lottery.getAsJsonArray(field)?.map { it.asString }.orEmpty()

private fun addTo(lottery: JsonObject, field: String, user: String) {
    val users = lottery.getAsJsonArray(field) ?: JsonArray().also { lottery.add(field, it) }
    if (user !in strings(lottery, field)) users.add(user)
}
