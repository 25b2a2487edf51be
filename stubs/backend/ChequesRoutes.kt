/*
 * Stand-in for the store's cheque endpoints and moving an order back to the cart (part of the
 * backend stand-in, see StoreBackend.kt): ChequeApi's list of the signed-in user's cheques (GET
 * cheques, by phone, optionally one order's), one cheque (GET cheques/{id}) and its PDF (GET
 * cheques/{id}/pdf), and OrdersV3Api.disassembleOrder (PUT orders/{guid}/movetocart). Each
 * completed order of the seed has one prepaid cheque, computed from the order and its products'
 * prices with 20% VAT; moving an order to the cart adds its goods to the session's cart and
 * cancels the order. Another user's cheques and orders are neither listed nor served.
 */
package stubs.backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import stubs.backend.StoreBackend.Answer
import java.math.BigDecimal

fun StoreBackend.chequesRoutes() {
    route("GET", "/v2/cheques") { call ->
        val userId = state.userOf(call) ?: return@route StoreBackend.error(401, "Not signed in")
        if (!isUsersPhone(userId, call.query["phone"])) return@route StoreBackend.error(403, "Not the user's phone")
        val orderCode = call.query["filter"]?.takeIf { it.startsWith("orders.code:") }?.substringAfter(':')
        val orders = completedOrders(userId).filter { orderCode == null || it["code"].asString == orderCode }
        val offset = call.query["offset"]?.toIntOrNull() ?: 0
        val limit = call.query["limit"]?.toIntOrNull() ?: orders.size
        Answer(200, JsonObject().apply {
            add("cheques", JsonArray().apply { orders.drop(offset).take(limit).forEach { add(cheque(it)) } })
            add("meta", JsonObject().apply {
                addProperty("total", orders.size)
                addProperty("offset", offset)
                addProperty("limit", limit)
            })
        })
    }
    // The cheque's id is the order's place in the seed, plus one.
    state.list("orders").map { it.asJsonObject }.forEachIndexed { index, order ->
        val id = index + 1
        val mine = { call: StoreBackend.Call -> order in completedOrders(state.userOf(call).orEmpty()) }
        route("GET", "/v2/cheques/$id") { call ->
            if (mine(call)) Answer(200, JsonObject().apply { add("cheque", cheque(order)); add("customization", JsonArray()) })
            else StoreBackend.error(404, "No cheque $id")
        }
        route("GET", "/v2/cheques/$id/pdf") { call ->
            if (mine(call)) Answer(200, bytes = chequePdf(cheque(order)), contentType = "application/pdf")
            else StoreBackend.error(404, "No cheque $id")
        }
        route("PUT", "/v3/orders/${order["guid"].asString}/movetocart") { call ->
            val session = call.session
            if (session == null || state.sessions[session] != order["userId"].asString) return@route StoreBackend.error(404, "No order ${order["code"].asString}")
            if (order["status"].asString in setOf("completed", "cancelled", "returned")) return@route StoreBackend.error(400, "Order ${order["code"].asString} can't be moved to the cart")
            val cart = state.carts.getOrPut(session) { BasketCart() }
            order.getAsJsonArray("entries").map { it.asJsonObject }.forEach { entry ->
                val line = cart.lines.getOrPut(entry.getAsJsonObject("product")["id"].asString) { BasketCart.Line(0) }
                line.quantity += entry["count"].asInt
            }
            order.addProperty("status", "cancelled")
            order.add("available_actions", JsonArray())
            Answer(200)
        }
    }
}

private fun StoreBackend.cheque(order: JsonObject): JsonObject {
    val products = state.list("products").map { it.asJsonObject }.associateBy { it["id"].asString }
    val lines = order.getAsJsonArray("entries").map { it.asJsonObject }.mapNotNull { entry ->
        val product = products[entry.getAsJsonObject("product")["id"].asString] ?: return@mapNotNull null
        val count = entry["count"].asInt
        val price = product["price"].asBigDecimal
        JsonObject().apply {
            addProperty("name", product["title"].asString)
            addProperty("quantity", count)
            addProperty("price", price)
            addProperty("sum", price.multiply(BigDecimal(count)))
            addProperty("ndsCode", "NDS_20")
        }
    }
    val total = lines.fold(BigDecimal.ZERO) { sum, line -> sum + line["sum"].asBigDecimal }
    return JsonObject().apply {
        addProperty("id", state.list("orders").indexOf(order) + 1)
        addProperty("chequeType", 2)
        addProperty("useForRefund", false)
        add("chequeInfoBlockPrepaid", JsonObject().apply {
            addProperty("receiptDateTime", order["creationTime"].asString)
            addProperty("receiptNumber", order["code"].asString)
            add("products", JsonArray().apply { lines.forEach { add(it) } })
            addProperty("prepaid", true)
            addProperty("totalAmount", total)
            addProperty("cardAmount", total)
            addProperty("totalDiscount", total)
            add("ndsMap", JsonObject().apply {
                addProperty("NDS_20", vat(total))
            })
        })
    }
}

/** A one-page PDF that lists the cheque's lines and total as text. */
private fun chequePdf(cheque: JsonObject): ByteArray {
    val block = cheque.getAsJsonObject("chequeInfoBlockPrepaid")
    val text = listOf("Cheque ${cheque["id"].asString}, order ${block["receiptNumber"].asString}") +
        block.getAsJsonArray("products").map { it.asJsonObject }.map { "${it["name"].asString} x${it["quantity"].asInt}: ${it["sum"].asString}" } +
        "Total: ${block["totalAmount"].asString}"
    val escaped = text.map { it.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)").filter { c -> c.code < 128 } }
    val stream = "BT /F1 12 Tf 40 800 Td 16 TL " + escaped.joinToString(" ") { "($it) '" } + " ET"
    val objects = listOf(
        "<< /Type /Catalog /Pages 2 0 R >>",
        "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
        "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
        "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
        "<< /Length ${stream.length} >>\nstream\n$stream\nendstream",
    )
    val out = StringBuilder("%PDF-1.4\n")
    val offsets = objects.mapIndexed { i, body -> out.length.also { out.append("${i + 1} 0 obj\n$body\nendobj\n") } }
    val xref = out.length
    out.append("xref\n0 ${objects.size + 1}\n0000000000 65535 f \n")
    offsets.forEach { out.append(String.format("%010d 00000 n \n", it)) }
    out.append("trailer\n<< /Size ${objects.size + 1} /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n")
    return out.toString().toByteArray(Charsets.US_ASCII)
}
