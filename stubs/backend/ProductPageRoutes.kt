/*
 * The product page's endpoints of the store's backend stand-in (see StoreBackend.kt): the codes
 * shown on the card (PromotionsApi.getProductCardPromocodes, V2), the deep discount of the goods
 * that take part in it (MiscApiV2.getDeepDiscountProducts) and whether the signed-in user has
 * bought the product (ProductsApi.getProductIsPurchased, which the reviews ask); the online payment
 * methods (PaymentApi.getPaymentsMethods) and the instalment services' limits (UiApiV2.getBankLimits),
 * which the card's instalment blocks and their info sheets read. Each answer is computed from the
 * seed's products, promocodes, deep discount, payment methods, bank limits and the users' orders.
 */
package stubs.backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.math.BigDecimal
import java.math.RoundingMode
import stubs.backend.StoreBackend.Answer

fun StoreBackend.productPageRoutes() {
    route("GET", "/v2/payment/methods") { Answer(200, JsonObject().apply { add("methods", state.list("paymentMethods").deepCopy()) }) }
    route("GET", "/v2/ui/bank-limits") { Answer(200, state.list("bankLimits").deepCopy()) }
    state.list("products").map { it.asJsonObject }.forEach { product ->
        val id = product["id"].asString
        route("GET", "/v2/products/$id/promotions") {
            Answer(200, JsonObject().apply {
                add("promotions", JsonArray().apply {
                    activePromocodes(state).forEach { add(JsonObject().apply { add("promotion", promotionJson(it)) }) }
                })
            })
        }
        route("GET", "/v2/products/$id/purchased") { call ->
            val user = state.userOf(call) ?: return@route StoreBackend.error(401, "Unauthorized")
            val bought = state.list("orders").map { it.asJsonObject }.any { order ->
                order["userId"].asString == user && order["status"].asString == "completed" &&
                    order.getAsJsonArray("entries").any { it.asJsonObject.getAsJsonObject("product")["id"].asString == id }
            }
            Answer(200, JsonObject().apply { addProperty("isPurchased", bought) })
        }
    }
    // One "id" parameter a product (the query parser joins repeated ones with commas).
    route("GET", "/v2/deep-discounts/products") { call ->
        val asked = call.query["id"]?.split(',').orEmpty().toSet()
        val discount = asked.firstNotNullOfOrNull { state.deepDiscountOf(it) }
            ?: return@route Answer(200, JsonObject().apply { add("products", JsonArray()) })
        Answer(200, JsonObject().apply {
            addProperty("end", discount["end"].asString)
            addProperty("promoURL", discount["promoURL"].asString)
            add("products", JsonArray().apply {
                discount.getAsJsonArray("products").map { it.asJsonObject }.filter { it["id"].asString in asked }.forEach { entry ->
                    val product = state.list("products").map { it.asJsonObject }.first { it["id"].asString == entry["id"].asString }
                    add(deepDiscountGoods(state, product, entry, discount["maxPerCustomer"].asInt))
                }
            })
        })
    }
}

/** The seed's deep discount that holds the product: its end, promo page, the most a customer may buy and its goods. */
fun BackendState.deepDiscountOf(productId: String): JsonObject? = list("deepDiscounts").map { it.asJsonObject }
    .firstOrNull { d -> d.getAsJsonArray("products").any { it.asJsonObject["id"].asString == productId } }

private fun activePromocodes(state: BackendState) =
    state.list("promocodes").map { it.asJsonObject }.filter { it["active"].asBoolean }

/** A seed promocode in the CatalogPromocodeResponse shape. */
internal fun promotionJson(code: JsonObject) = JsonObject().apply {
    val text = code["code"].asString
    val percent = code["discountPercent"].asInt
    addProperty("id", text)
    addProperty("code", text)
    addProperty("promo_code_text", text)
    addProperty("title", "-$percent% с промокодом $text")
    addProperty("full_description", "Скидка $percent% на заказ от ${code["minSum"].asBigDecimal.toPlainString()} ₽")
    addProperty("display_type", "promocode")
    addProperty("discountValue", percent.toDouble())
    addProperty("absolute", false)
    addProperty("limited", false)
    addProperty("personal", false)
    add("category_ids", JsonArray())
    add("label", JsonObject().apply { addProperty("name", "promocode"); addProperty("title", "-$percent%"); addProperty("value", text) })
}

/** The product's goods with the deep price (its price less the entry's percent) and what is left of it. */
private fun deepDiscountGoods(state: BackendState, product: JsonObject, entry: JsonObject, maxPerCustomer: Int): JsonObject {
    val price = product["price"].asBigDecimal
    val percent = entry["discountPercent"].asInt
    val deepPrice = price.multiply(BigDecimal(100 - percent)).divide(BigDecimal(100), 2, RoundingMode.HALF_UP)
    val remaining = entry["total"].asInt - entry["sold"].asInt
    return goodsJson(state, product).apply {
        add("price", JsonObject().apply { addProperty("price", deepPrice); addProperty("currency", "RUB") })
        add("old_price", JsonObject().apply { addProperty("price", price); addProperty("currency", "RUB") })
        addProperty("discount_percentage", percent)
        addProperty("remaining_count", remaining)
        addProperty("total_count", entry["total"].asInt)
        addProperty("max_amount_per_customer", maxPerCustomer)
        addProperty("amount_user_can_buy", minOf(maxPerCustomer, remaining))
    }
}

/**
 * The goods' instalments (Goods.bankCalculations): for each service whose limits take the price, the
 * price split into its number of equal payments (its first installment's first payment count).
 */
fun BackendState.bankCalculationsOf(price: BigDecimal): JsonObject = JsonObject().apply {
    list("bankLimits").map { it.asJsonObject }.filter { price >= it["min"].asBigDecimal && price <= it["max"].asBigDecimal }.forEach { limit ->
        val count = limit.getAsJsonArray("installments")[0].asJsonObject.getAsJsonArray("payments")[0].asJsonObject["value"].asInt
        val part = price.divide(BigDecimal(count), 2, RoundingMode.UP)
        add(limit["name"].asString, JsonArray().apply { repeat(count) { add(part) } })
    }
}
