/*
 * The store services' endpoints of the store's backend stand-in (see StoreBackend.kt): a store's electronic queue
 * (ElectroQueueApi under /v1). A ticket taken on a store's line (POST stores/{alias}/electro-queue/tickets, the store by
 * its id) gets the next number of that store's queue and the status "created"; the tickets are kept in
 * [StoreServicesState.tickets]. An unknown store is refused. GET …/tickets/{id} answers the ticket with "number", the
 * count of that store's tickets still waiting ("created") that were taken before it; DELETE …/tickets/{id} leaves the
 * queue (the ticket is kept as "left"). An unknown ticket is refused.
 */
package stubs.backend

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.util.WeakHashMap
import stubs.backend.StoreBackend.Answer

/** The tickets taken in the stores' electronic queues, each with its store alias and the session that took it. */
class StoreServicesState {
    val tickets = ArrayList<JsonObject>()
}

private val storeServicesStates = WeakHashMap<BackendState, StoreServicesState>()

val BackendState.storeServices: StoreServicesState
    get() = synchronized(storeServicesStates) { storeServicesStates.getOrPut(this) { StoreServicesState() } }

fun StoreBackend.storeServicesRoutes() {
    route("POST", "/v1/stores/{}/electro-queue/tickets") { call ->
        val alias = call.path.removeSuffix("/electro-queue/tickets").substringAfterLast('/')
        state.list("shops").firstOrNull { it.asJsonObject["id"].asString == alias } ?: return@route StoreBackend.error(404, "No store $alias")
        val request = JsonParser.parseString(call.body.ifBlank { "{}" }).asJsonObject
        val tickets = state.storeServices.tickets
        val number = tickets.count { it["store_alias"].asString == alias } + 1
        val ticket = JsonObject().apply {
            addProperty("id", "t-${tickets.size + 1}")
            addProperty("line_id", request["line_id"]?.asString.orEmpty())
            addProperty("title", "%03d".format(number))
            request["service"]?.let { add("service", it) }
            request["order_id"]?.takeIf { !it.isJsonNull }?.let { add("order_id", it) }
            addProperty("status", "created")
        }
        tickets += ticket.deepCopy().apply {
            addProperty("store_alias", alias)
            addProperty("session", call.session.orEmpty())
        }
        Answer(200, JsonObject().apply { add("ticket", ticket) })
    }

    route("GET", "/v1/stores/{}/electro-queue/tickets/{}") { call ->
        val (alias, ticket) = queueTicket(call.path) ?: return@route StoreBackend.error(404, "No ticket ${call.path}")
        val tickets = state.storeServices.tickets.filter { it["store_alias"].asString == alias }
        val ahead = tickets.takeWhile { it !== ticket }.count { it["status"].asString == "created" }
        Answer(200, JsonObject().apply {
            add("ticket", ticket.deepCopy().apply { remove("store_alias"); remove("session") })
            addProperty("number", ahead)
        })
    }
    route("DELETE", "/v1/stores/{}/electro-queue/tickets/{}") { call ->
        val (_, ticket) = queueTicket(call.path) ?: return@route StoreBackend.error(404, "No ticket ${call.path}")
        ticket.addProperty("status", "left")
        Answer(204)
    }
}

/** The store alias and the kept ticket that the path …/stores/{alias}/electro-queue/tickets/{id} names, or null. */
private fun StoreBackend.queueTicket(path: String): Pair<String, JsonObject>? {
    val alias = path.substringAfter("/stores/").substringBefore('/')
    val id = path.substringAfterLast('/')
    return state.storeServices.tickets.firstOrNull { it["id"].asString == id && it["store_alias"].asString == alias }?.let { alias to it }
}
