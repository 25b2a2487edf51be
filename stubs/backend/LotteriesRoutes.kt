/*
 * Stand-in for the store's raffle endpoints (part of the backend stand-in, see StoreBackend.kt; raffle
 * RaffleApi): the signed-in user's raffles, taking part in one and closing its banner. Answers come from
 * the seed's "lotteries": those of the asked site, current by their from..to dates and not closed by
 * the user; taking part adds the user to the raffle's "participants", closing to its "closedBy" (both
 * kept out of the answers).
 */
package stubs.backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.time.LocalDate
import stubs.backend.StoreBackend.Answer

fun StoreBackend.lotteriesRoutes() {
    route("GET", "/v2/users/self/lotteries") { call ->
        val user = state.userOf(call)
        val site = call.query["site"]
        val offset = call.query["offset"]?.toIntOrNull() ?: 0
        val limit = call.query["limit"]?.toIntOrNull() ?: Int.MAX_VALUE
        val lotteries = lotteries()
            .filter { l -> site == null || l["site"]?.asString?.let { it == site } ?: true }
            .filter { isRunning(it) && user !in ids(it, "closedBy") }
            .drop(offset).take(limit)
        Answer(200, JsonObject().apply {
            add("lotteries", JsonArray().apply {
                lotteries.forEach { l -> add(l.deepCopy().apply { remove("participants"); remove("closedBy"); remove("viewedBy"); remove("battlepass") }) }
            })
        })
    }
    route("POST", "/v2/users/self/lotteries/{}") { call -> lotteryAction(call, "participants") }
    route("POST", "/v2/users/self/lotteries/{}/close") { call -> lotteryAction(call, "closedBy") }
}

/** Adds the signed-in user to the raffle's list [field]; refused without a session, a CSRF token or a running raffle. */
private fun StoreBackend.lotteryAction(call: StoreBackend.Call, field: String): Answer {
    val user = state.userOf(call) ?: return StoreBackend.error(401, "Not signed in")
    if (!csrf(call)) {
        return StoreBackend.error(403, "Bad CSRF token")
    }
    val alias = call.path.removePrefix("/v2/users/self/lotteries/").substringBefore('/')
    val lottery = lotteries().firstOrNull { it["alias"].asString == alias && isRunning(it) }
        ?: return StoreBackend.error(404, "No lottery $alias")
    val users = lottery.getAsJsonArray(field) ?: JsonArray().also { lottery.add(field, it) }
    if (user !in ids(lottery, field)) users.add(user)
    return Answer(200)
}

private fun StoreBackend.lotteries(): List<JsonObject> = state.list("lotteries").map { it.asJsonObject }

private fun ids(lottery: JsonObject, field: String): List<String> = lottery.getAsJsonArray(field)?.map { it.asString }.orEmpty()

/** Today within the raffle's from..to dates, when given. */
private fun isRunning(lottery: JsonObject): Boolean {
    val today = LocalDate.now().toString()
    val from = lottery["from"]?.takeIf { !it.isJsonNull }?.asString?.take(10)
    val to = lottery["to"]?.takeIf { !it.isJsonNull }?.asString?.take(10)
    return (from == null || from <= today) && (to == null || today <= to)
}
