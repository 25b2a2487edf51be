/*
 * The basket's endpoints of the store's backend stand-in (see StoreBackend.kt): the cart
 * (CartsV4Api: carts, carts/item/{skuId}, carts/items, carts/postpone, carts/promocode/..) and the
 * mini cart (CartsMiniCommonApi: carts/mini, carts/mini/items, carts/mini/item/{id}). One cart per
 * session cookie (one shared cart without it), kept in memory; each answer is computed from it and
 * the seed's products (prices, old prices, stock by shop) and promocodes, with a signed-in user's
 * bonus card (its balance and the share of the total bonuses may pay; the main or the family card,
 * carts/checkout/loyalty/type).
 */
package stubs.backend

import com.google.gson.JsonArray
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import java.math.BigDecimal
import java.math.RoundingMode
import stubs.backend.StoreBackend.Answer

/** One cart: product id to its line, in the order the goods were added, the applied promocodes and the kind of bonus card it uses. */
class BasketCart {
    class Line(var quantity: Int, var postponed: Boolean = false)

    val lines = LinkedHashMap<String, Line>()
    val promocodes = mutableListOf<String>()
    /** MAIN (the user's own card) or FAMILY (the family card among the user's other cards). */
    var cardType: String = "MAIN"
}

fun StoreBackend.basketRoutes() {
    val carts = state.carts
    fun cartOf(call: StoreBackend.Call) = carts.getOrPut(call.session.orEmpty()) { BasketCart() }

    route("GET", "/v4/carts") { call -> Answer(200, cartJson(state, cartOf(call))) }
    route("GET", "/v4/carts/mini") { call -> Answer(200, miniCartJson(state, cartOf(call))) }
    route("PATCH", "/v4/carts/postpone") { call ->
        val postponed = call.json()["postponed"].asBoolean
        cartOf(call).lines.values.forEach { it.postponed = postponed }
        Answer(200, cartJson(state, cartOf(call)))
    }
    route("DELETE", "/v4/carts/items") { call ->
        val cart = cartOf(call)
        call.json().getAsJsonArray("products")?.forEach { cart.lines.remove(it.asJsonObject["skuId"]?.takeUnless { s -> s.isJsonNull }?.asString ?: it.asJsonObject["id"].asString) }
        Answer(200, cartJson(state, cart))
    }
    // Adds each listed product to what the cart already holds.
    route("PUT", "/v4/carts/mini/items") { call ->
        val cart = cartOf(call)
        val excludeOutOfStock = call.json()["excludeOutOfStockProducts"]?.asBoolean ?: false
        call.json().getAsJsonArray("items")?.forEach { item ->
            val id = item.asJsonObject["skuId"]?.takeUnless { it.isJsonNull }?.asString ?: return@forEach
            val product = basketProduct(state, id) ?: return@route StoreBackend.error(404, "No product $id")
            if (excludeOutOfStock && basketStock(product) == 0) return@forEach
            setQuantity(cart, id, (cart.lines[id]?.quantity ?: 0) + item.asJsonObject["quantity"].asInt)
        }
        Answer(200, miniCartJson(state, cart))
    }
    route("PATCH", "/v4/carts/promocode/add") { call ->
        val code = call.json()["promoCode"].asString
        val promo = state.list("promocodes").map { it.asJsonObject }
            .firstOrNull { it["code"].asString.equals(code, ignoreCase = true) && it["active"].asBoolean }
            ?: return@route promocodeRefused(state, cartOf(call), "PROMOCODE_NOT_FOUND", "Промокод $code не найден")
        val cart = cartOf(call)
        if (basketTotals(state, cart).total < promo["minSum"].asBigDecimal) {
            return@route promocodeRefused(state, cart, "PROMOCODE_SMALL_TOTAL_SUM",
                "Сумма заказа меньше минимальной для промокода $code", "PROMOCODE_TOTAL_SUM_THRESHOLD" to promo["minSum"].asString)
        }
        // Codes add up unless the seed's notCombinableWith of either names the other. Such a code
        // is refused with PROMOCODE_NOT_COMPATIBLE unless it is forced; then the code with the
        // greater discount stays.
        val conflicting = cart.promocodes.filter { !combinable(state, it, promo["code"].asString) }
        if (conflicting.isNotEmpty()) {
            if (call.query["force"] != "true") {
                return@route Answer(409, JsonObject().apply {
                    addProperty("code", "PROMOCODE_NOT_COMPATIBLE")
                    addProperty("message", "Промокод $code не суммируется с ${conflicting.joinToString()}")
                })
            }
            if (conflicting.maxOf { promocodePercent(state, it) } >= promo["discountPercent"].asInt) {
                return@route promocodeRefused(state, cart, "PROMOCODE_WITH_GREATER_DISCOUNT_APPLIED",
                    "Применён промокод с большей скидкой")
            }
            cart.promocodes.removeAll(conflicting)
        }
        if (promo["code"].asString !in cart.promocodes) cart.promocodes.add(promo["code"].asString)
        Answer(200, cartJson(state, cart))
    }
    // The cart's bonus card kind (CartSelectBonusCardTypeRequest); FAMILY needs a family card.
    route("PATCH", "/v4/carts/checkout/loyalty/type") { call ->
        val cardType = call.json()["cardType"].asString.uppercase()
        val user = cartUser(state, cartOf(call)) ?: return@route StoreBackend.error(401, "Not signed in")
        if (cardType !in listOf("MAIN", "FAMILY") || bonusCard(user, cardType) == null) {
            return@route StoreBackend.error(400, "No $cardType card")
        }
        cartOf(call).cardType = cardType
        Answer(200, cartJson(state, cartOf(call)))
    }
    route("PATCH", "/v4/carts/promocode/delete") { call ->
        val cart = cartOf(call)
        cart.promocodes.removeAll { it.equals(call.json()["promoCode"].asString, ignoreCase = true) }
        Answer(200, cartJson(state, cart))
    }
    state.list("products").forEach { p ->
        val id = p.asJsonObject["id"].asString
        // The quantity sent is the line's new quantity; zero or less takes the product out.
        route("PUT", "/v4/carts/item/$id") { call ->
            setQuantity(cartOf(call), id, call.json()["quantity"].asInt)
            Answer(200, cartJson(state, cartOf(call)))
        }
        route("PUT", "/v4/carts/mini/item/$id") { call ->
            setQuantity(cartOf(call), id, call.json()["quantity"].asInt)
            Answer(200, miniCartJson(state, cartOf(call)))
        }
        route("DELETE", "/v4/carts/item/$id") { call ->
            cartOf(call).lines.remove(id)
            Answer(200, cartJson(state, cartOf(call)))
        }
        route("DELETE", "/v4/carts/mini/item/$id") { call ->
            cartOf(call).lines.remove(id)
            Answer(200, miniCartJson(state, cartOf(call)))
        }
        route("PATCH", "/v4/carts/item/$id/postpone") { call ->
            val line = cartOf(call).lines[id] ?: return@route StoreBackend.error(404, "No product $id in the cart")
            line.postponed = call.json()["postponed"].asBoolean
            Answer(200, cartJson(state, cartOf(call)))
        }
    }
}

private fun setQuantity(cart: BasketCart, id: String, quantity: Int) {
    if (quantity <= 0) {
        cart.lines.remove(id)
    } else {
        cart.lines.getOrPut(id) { BasketCart.Line(0) }.quantity = quantity
    }
}

internal fun basketProduct(state: BackendState, id: String): JsonObject? =
    state.list("products").map { it.asJsonObject }.firstOrNull { it["id"].asString == id }

private fun basketStock(product: JsonObject): Int =
    product.getAsJsonObject("stock")?.entrySet()?.sumOf { it.value.asInt } ?: 0

internal fun JsonObject.price(): BigDecimal = this["price"].asBigDecimal
internal fun JsonObject.crossPrice(): BigDecimal = this["oldPrice"]?.takeUnless { it.isJsonNull }?.asBigDecimal ?: price()

private fun seedPromocode(state: BackendState, code: String): JsonObject? =
    state.list("promocodes").map { it.asJsonObject }.firstOrNull { it["code"].asString == code }

private fun promocodePercent(state: BackendState, code: String): Int = seedPromocode(state, code)?.get("discountPercent")?.asInt ?: 0

/** The cart with a promo code's refusal, which the app reads from operationResultInfo.error of a 200 answer. */
private fun promocodeRefused(state: BackendState, cart: BasketCart, code: String, message: String,
                             vararg info: Pair<String, String>) = Answer(200, cartJson(state, cart).apply {
    add("operationResultInfo", JsonObject().apply {
        add("error", JsonObject().apply {
            addProperty("code", code)
            addProperty("message", message)
            add("info", JsonArray().apply {
                info.forEach { (key, value) -> add(JsonObject().apply { addProperty("key", key); addProperty("value", value) }) }
            })
        })
    })
})

/** False when the seed's notCombinableWith of either code names the other. */
private fun combinable(state: BackendState, first: String, second: String): Boolean =
    listOf(first to second, second to first).none { (code, other) ->
        seedPromocode(state, code)?.getAsJsonArray("notCombinableWith")?.any { it.asString == other } == true
    }

/** Sums over the lines that are not postponed: the cross (old) prices, the sale prices, the promocode's discount. */
private class BasketTotals(val cross: BigDecimal, val total: BigDecimal, val voucher: BigDecimal)

private fun basketTotals(state: BackendState, cart: BasketCart): BasketTotals {
    var cross = BigDecimal.ZERO
    var total = BigDecimal.ZERO
    cart.lines.filterValues { !it.postponed }.forEach { (id, line) ->
        val product = basketProduct(state, id) ?: return@forEach
        cross += product.crossPrice() * line.quantity.toBigDecimal()
        total += product.price() * line.quantity.toBigDecimal()
    }
    val percent = cart.promocodes.sumOf { promocodePercent(state, it) }
    val voucher = (total * percent.toBigDecimal()).divide(BigDecimal(100), 2, RoundingMode.HALF_UP)
    return BasketTotals(cross, total - voucher, voucher)
}

/** The amounts are sent in roubles as the seed holds them: precision 0 (the app divides each amount by 10^precision). */
private fun currencyJson() = JsonObject().apply {
    addProperty("code", "RUB")
    addProperty("precision", 0)
}

/**
 * The signed-in user's bonus card in the cart (CartBonusResponse): its active bonuses and the part
 * of them this cart may take, at most the seed's cartBonus.payPercent of the total, and whether the
 * bonus strategy (accrue or write off) is on (cartBonus.bonusStrategyEnabled); none without a card.
 */
private fun bonusInfoJson(state: BackendState, user: JsonObject, cart: BasketCart, total: BigDecimal): JsonObject? {
    val card = bonusCard(user, cart.cardType) ?: return null
    val active = if (cart.cardType == "FAMILY") {
        card.getAsJsonObject("balance")?.get("active")?.asBigDecimal ?: BigDecimal.ZERO
    } else {
        user["bonusBalance"]?.asBigDecimal ?: BigDecimal.ZERO
    }
    val percent = state.section("cartBonus")["payPercent"]?.asInt ?: 0
    val applicable = active.min((total * percent.toBigDecimal()).divide(BigDecimal(100), 0, RoundingMode.DOWN))
    return JsonObject().apply {
        addProperty("cardType", cart.cardType)
        addProperty("used", false)
        addProperty("active", active)
        addProperty("applicable", applicable)
        addProperty("maxPrecalculated", applicable)
        addProperty("cardStatus", card["cardState"].asString)
        addProperty("bonusStrategyEnabled", state.section("cartBonus")["bonusStrategyEnabled"]?.asBoolean ?: false)
    }
}

/** The user's own card (MAIN), or the one of the other cards flagged "family" (FAMILY). */
private fun bonusCard(user: JsonObject, cardType: String): JsonObject? =
    if (cardType == "FAMILY") {
        user.getAsJsonArray("otherCards")?.map { it.asJsonObject }?.firstOrNull { card -> card.getAsJsonArray("flags")?.any { it.asString == "family" } == true }
    } else {
        user["card"]?.takeUnless { it.isJsonNull }?.asJsonObject
    }

/** The cart in the CartRootResponse shape. */
internal fun cartJson(state: BackendState, cart: BasketCart): JsonObject {
    val totals = basketTotals(state, cart)
    return JsonObject().apply {
        add("cart", JsonObject().apply {
            addProperty("id", "cart-${System.identityHashCode(cart)}")
            add("info", JsonObject().apply { add("currency", currencyJson()) })
            add("promoCodes", JsonArray().apply {
                cart.promocodes.forEach { code -> add(JsonObject().apply { addProperty("code", code); addProperty("text", code) }) }
            })
            add("giftCards", JsonArray())
            add("availablePromoCodes", JsonArray())
            cartUser(state, cart)?.let { user -> bonusInfoJson(state, user, cart, totals.total)?.let { add("bonusInfo", it) } }
        })
        addProperty("cartHash", cart.lines.entries.joinToString { "${it.key}:${it.value.quantity}:${it.value.postponed}" }.hashCode().toString())
        add("promotions", JsonArray())
        add("entries", JsonArray().apply {
            cart.lines.forEach { (id, line) ->
                val product = basketProduct(state, id) ?: return@forEach
                val stock = basketStock(product)
                val quantity = line.quantity.toBigDecimal()
                add(JsonObject().apply {
                    add("product", JsonObject().apply {
                        addProperty("id", id)
                        addProperty("code", id)
                        addProperty("skuId", id)
                        addProperty("name", product["title"].asString)
                        add("brand", JsonObject().apply { addProperty("id", product["brand"].asString); addProperty("name", product["brand"].asString) })
                        add("categoryIds", JsonArray().apply { add(product["categoryId"].asString) })
                        add("images", JsonNull.INSTANCE)
                    })
                    add("prices", JsonObject().apply {
                        addProperty("cross", product.crossPrice() * quantity)
                        addProperty("total", product.price() * quantity)
                        addProperty("discount", (product.crossPrice() - product.price()) * quantity)
                    })
                    addProperty("quantity", line.quantity)
                    addProperty("maxQuantityInOrder", stock)
                    addProperty("minQuantityInOrder", 1)
                    addProperty("postponed", line.postponed)
                    addProperty("availability", if (stock > 0) "available" else "unavailable")
                    addProperty("isOutOfStock", stock == 0)
                    add("pricePerItem", JsonArray().apply {
                        add(JsonObject().apply { addProperty("count", line.quantity); addProperty("price", product.price()) })
                    })
                    add("labels", JsonArray())
                    add("signs", JsonArray())
                })
            }
        })
        add("prices", JsonObject().apply {
            addProperty("cross", totals.cross)
            addProperty("total", totals.total)
            addProperty("voucherDiscountTotal", totals.voucher)
            addProperty("discountTotal", totals.cross - totals.total)
        })
        add("delivery", checkoutDeliveryJson(state, cart, getAsJsonObject("prices")))
        if (cart.lines.isNotEmpty()) expressInfoJson(state, totals.total)?.let { add("expressInfo", it) }
        add("errors", JsonArray())
        add("labels", JsonArray())
    }
}

/** The cart in the CartMiniRootResponse shape. */
private fun miniCartJson(state: BackendState, cart: BasketCart): JsonObject = JsonObject().apply {
    val entries = cart.lines.filterKeys { basketProduct(state, it) != null }
    add("cart", JsonObject().apply {
        addProperty("id", "cart-${System.identityHashCode(cart)}")
        add("currency", currencyJson())
        addProperty("quantity", entries.values.filter { !it.postponed }.sumOf { it.quantity })
        addProperty("finalPrice", basketTotals(state, cart).total)
    })
    add("entries", JsonArray().apply {
        entries.forEach { (id, line) ->
            val product = basketProduct(state, id)!!
            add(JsonObject().apply {
                addProperty("id", id)
                addProperty("code", id)
                addProperty("skuId", id)
                addProperty("price", product.price())
                addProperty("quantity", line.quantity)
                addProperty("maxQuantityInOrder", basketStock(product))
                addProperty("category", product["categoryId"].asString)
                addProperty("postponed", line.postponed)
                addProperty("isOutOfStock", basketStock(product) == 0)
            })
        }
    })
    add("errors", JsonArray())
}
