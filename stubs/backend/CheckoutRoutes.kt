/*
 * The checkout's endpoints of the store's backend stand-in (see StoreBackend.kt), CartsCheckoutV4Api:
 * carts/checkout (the session's cart with its delivery block: the chosen pickup store or courier
 * address, the recipient, one delivery group whose variant holds the goods, the offered intervals and
 * the payment methods), carts/checkout/productsStatus, carts/checkout/{pickup,courier,recipient,
 * middlename,delivery} (each changes the cart's checkout choice) and carts/submit, which places the
 * order: it joins the user's orders (OrdersRoutes, which serve it from then on), unpaid, and the ordered goods leave the cart (a SberPay order comes
 * with its SberPay invoice). A submit
 * with another cart hash than the cart's own is refused with 409 (the cart changed), an interval that
 * is not offered with 400, a delivery choice for an emptied cart with 404 EMPTY_CART. A pickup store that
 * lacks goods comes with the nearest store that has them all (betterVariant); the goods that the chosen
 * delivery can't bring come apart (unavailableEntries). Asked for it, the store's service fee is added (withServiceFee). Answers are
 * computed from the cart (BasketRoutes), the seed's shops and stock and the signed-in user.
 */
package stubs.backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.math.BigDecimal
import java.time.LocalDate
import java.time.LocalTime
import java.time.OffsetDateTime
import java.util.WeakHashMap
import stubs.backend.StoreBackend.Answer

/** A cart's checkout choice: pickup store or courier address, recipient, chosen interval and payment. */
class CheckoutChoice {
    var pickupStore: String? = null
    var address: JsonObject? = null
    var recipient: JsonObject? = null
    var middleName: String? = null
    var date: String? = null
    var timeFrom: String? = null
    var timeTo: String? = null
    var paymentMethod: String = "CASH"
    val type: String? get() = if (pickupStore != null) "PICKUP" else if (address != null) "COURIER" else null
}

private val checkoutChoices = WeakHashMap<BasketCart, CheckoutChoice>()

val BasketCart.checkout: CheckoutChoice get() = synchronized(checkoutChoices) { checkoutChoices.getOrPut(this) { CheckoutChoice() } }

private val COURIER_TIMES = listOf("10:00" to "14:00", "14:00" to "18:00", "18:00" to "22:00")

fun StoreBackend.checkoutRoutes() {
    fun cartOf(call: StoreBackend.Call) = state.carts.getOrPut(call.session.orEmpty()) { BasketCart() }
    fun answer(call: StoreBackend.Call) = cartOf(call).let { cart -> Answer(200, withServiceFee(call, cart, cartJson(state, cart))) }

    route("GET", "/v4/carts/checkout") { call -> answer(call) }
    route("GET", "/v4/carts/checkout/productsStatus") { call ->
        val cart = cartOf(call)
        Answer(200, JsonObject().apply {
            addProperty("allAvailableForDelivery", cart.lines.isNotEmpty() && unavailableIds(state, cart).isEmpty())
            addProperty("isApartmentRequired", false)
        })
    }
    route("PATCH", "/v4/carts/checkout/pickup") { call ->
        val code = call.json()["pointOfServiceCode"].asString
        state.list("shops").firstOrNull { it.asJsonObject["id"].asString == code } ?: return@route StoreBackend.error(404, "No store $code")
        cartOf(call).checkout.apply { pickupStore = code; address = null; date = null }
        answer(call)
    }
    route("PATCH", "/v4/carts/checkout/courier") { call ->
        cartOf(call).checkout.apply { address = call.json().getAsJsonObject("address"); pickupStore = null; date = null }
        answer(call)
    }
    route("PATCH", "/v4/carts/checkout/recipient") { call ->
        cartOf(call).checkout.recipient = call.json()
        answer(call)
    }
    route("PATCH", "/v4/carts/checkout/middlename") { call ->
        cartOf(call).checkout.middleName = call.json().entrySet().firstOrNull()?.value?.takeUnless { it.isJsonNull }?.asString
        answer(call)
    }
    // The chosen variant's interval and payment method; an interval the variant does not offer is refused.
    route("PATCH", "/v4/carts/checkout/delivery") { call ->
        val cart = cartOf(call)
        // A cart emptied meanwhile (on another device) has no delivery to choose.
        if (cart.lines.isEmpty()) return@route StoreBackend.error(404, "EMPTY_CART")
        val variant = call.json().getAsJsonArray("variants")?.firstOrNull()?.asJsonObject ?: return@route answer(call)
        val date = variant["date"]?.takeUnless { it.isJsonNull }?.asString
        val from = variant["timeFrom"]?.takeUnless { it.isJsonNull }?.asString
        // A day may come without its time: none, or for pickup the day's start ("00:00").
        val dayOnly = from == null || (cart.checkout.type == "PICKUP" && from == "00:00")
        if (date != null && intervals(state, cart).none { (d, time) -> d == date && (dayOnly || time.first == from) }) {
            return@route StoreBackend.error(400, "Интервал $date ${from.orEmpty()} недоступен")
        }
        cart.checkout.apply {
            this.date = date
            timeFrom = from
            timeTo = variant["timeTo"]?.takeUnless { it.isJsonNull }?.asString
            variant["paymentMethod"]?.takeUnless { it.isJsonNull }?.asString?.let { paymentMethod = it.uppercase() }
        }
        answer(call)
    }
    route("POST", "/v4/carts/submit") { call -> submit(call, cartOf(call), call.json()) }
    route("POST", "/v4/carts/submit/buynow") { call -> submit(call, cartOf(call), call.json()) }
}

/** The session's user, or null for a cart without a signed-in session. */
internal fun cartUser(state: BackendState, cart: BasketCart): JsonObject? =
    state.carts.entries.firstOrNull { it.value === cart }?.key?.let { state.sessions[it] }?.let { state.user(it) }

private fun stock(state: BackendState, id: String, store: String?): Int {
    val stock = state.list("products").map { it.asJsonObject }.firstOrNull { it["id"].asString == id }?.getAsJsonObject("stock") ?: return 0
    return if (store != null) stock[store]?.asInt ?: 0 else stock.entrySet().sumOf { it.value.asInt }
}

/** The lines (not postponed) that the chosen delivery can't bring: not enough stock at the store, or in all stores for courier. */
private fun unavailableIds(state: BackendState, cart: BasketCart): List<String> =
    cart.lines.filter { (id, line) -> !line.postponed && stock(state, id, cart.checkout.pickupStore) < line.quantity }.keys.toList()

/**
 * The offered intervals, the next three days from tomorrow: pickup in the store's working hours, cut into
 * [PICKUP_SLOT_HOURS]-hour slots (10:00-22:00 gives 10-14, 14-18, 18-22); courier in three slots a day.
 */
private fun intervals(state: BackendState, cart: BasketCart): List<Pair<String, Pair<String, String>>> {
    val tomorrow = LocalDate.now().plusDays(1)
    val store = cart.checkout.pickupStore?.let { code -> state.list("shops").map { it.asJsonObject }.firstOrNull { it["id"].asString == code } }
    val times = when (cart.checkout.type) {
        "PICKUP" -> store?.let { pickupTimes(workingHours(it)) }.orEmpty()
        "COURIER" -> COURIER_TIMES
        else -> emptyList()
    }
    return (0L..2L).flatMap { day -> times.map { tomorrow.plusDays(day).toString() to it } }
}

private const val PICKUP_SLOT_HOURS = 4L

/** Working hours "HH:mm-HH:mm" cut into slots of [PICKUP_SLOT_HOURS] hours; a shorter rest before closing is its own slot. */
private fun pickupTimes(hours: String): List<Pair<String, String>> {
    val (open, close) = hours.split('-').map { LocalTime.parse(it.trim()) }
    return generateSequence(open) { it.plusHours(PICKUP_SLOT_HOURS) }.takeWhile { it < close }
        .map { from -> from.toString() to minOf(from.plusHours(PICKUP_SLOT_HOURS), close).toString() }.toList()
}

/** The store nearest to [store] that has enough stock of every line (not postponed), with the distance in metres. */
private fun betterStore(state: BackendState, cart: BasketCart, store: JsonObject): Pair<JsonObject, Long>? =
    state.list("shops").map { it.asJsonObject }
        .filter { s -> s["id"].asString != store["id"].asString && cart.lines.all { (id, line) -> line.postponed || stock(state, id, s["id"].asString) >= line.quantity } }
        .map { it to metres(store["lat"].asDouble, store["lon"].asDouble, it["lat"].asDouble, it["lon"].asDouble) }
        .minByOrNull { it.second }

/** The great-circle distance between two points, in whole metres. */
private fun metres(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Long {
    val dLat = Math.toRadians(lat2 - lat1)
    val dLon = Math.toRadians(lon2 - lon1)
    val a = Math.sin(dLat / 2).let { it * it } + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2).let { it * it }
    return Math.round(6_371_000 * 2 * Math.asin(Math.sqrt(a)))
}

/** The cart's delivery block (CartDeliveryResponse), added to the cart's answers. */
internal fun checkoutDeliveryJson(state: BackendState, cart: BasketCart, cartPrices: JsonObject): JsonObject {
    val choice = cart.checkout
    val user = cartUser(state, cart)?.getAsJsonObject("user")
    val recipient = choice.recipient ?: user?.let {
        val name = it.getAsJsonObject("name")
        JsonObject().apply {
            addProperty("name", listOfNotNull(name["first"]?.takeUnless { n -> n.isJsonNull }?.asString, name["last"]?.takeUnless { n -> n.isJsonNull }?.asString).joinToString(" "))
            addProperty("phoneNumber", "+" + it["phone"].asString.removePrefix("+"))
            addProperty("email", it["email"]?.takeUnless { e -> e.isJsonNull }?.asString)
            addProperty("enableEmailSubscription", false)
        }
    }
    val store = choice.pickupStore?.let { code -> state.list("shops").map { it.asJsonObject }.firstOrNull { it["id"].asString == code } }
    val unavailable = unavailableIds(state, cart)
    val method = if (choice.type == "COURIER") "COURIER" else "PICKUP_STORE"
    // Payment codes as the app's PaymentType names them (the seed's paymentMethods): CASH is paid on receipt, CARD online
    // by card, DOLYAME, MOKKA and VANTA in instalments, each within its bank's limits (the seed's bankLimits).
    val payments = state.list("paymentMethods").map { it.asJsonObject["code"].asString }
    val activePayments = state.list("paymentMethods").map { it.asJsonObject }.filter { it["active"]?.asBoolean != false }.map { it["code"].asString }
    val total = cartPrices["total"].asBigDecimal
    // Above the seed's prepayment threshold an order can't be paid in the store (on receipt): CASH is unavailable.
    val prepaymentThreshold = state.section("checkoutSettings")["instorePrepaymentThreshold"]?.asBigDecimal
    return JsonObject().apply {
        prepaymentThreshold?.let { addProperty("instorePrepaymentThreshold", it) }
        addProperty("available", cart.lines.isNotEmpty() && unavailable.isEmpty())
        addProperty("hasType", choice.type != null)
        addProperty("hasRecipientInfo", recipient != null)
        choice.type?.let { addProperty("type", it) }
        // The chosen one of the deliveries below (the app takes the entry whose altDeliveryType is this).
        choice.type?.let { addProperty("altType", "STANDARD") }
        store?.let { s ->
            add("pointOfService", JsonObject().apply {
                addProperty("code", s["id"].asString)
                addProperty("erpId", s["id"].asString)
                addProperty("type", "STORE")
                addProperty("name", s["title"].asString)
                addProperty("isActive", true)
                add("payment", JsonObject().apply {
                    add("offline", JsonArray().apply { add("CASH"); add("CARD") })
                    add("online", JsonArray().apply { add("CARD") })
                })
                add("geo", JsonObject().apply {
                    addProperty("cityName", s["address"].asString.substringBefore(','))
                    add("address", JsonObject().apply { addProperty("street", s["address"].asString.substringAfter(", ")) })
                    add("position", JsonObject().apply { addProperty("lat", s["lat"].asDouble); addProperty("lon", s["lon"].asDouble) })
                })
            })
        }
        choice.address?.let { add("address", it) }
        // The chosen store lacks some goods: the nearest other store that has them all, with its distance in metres.
        if (store != null && unavailable.isNotEmpty()) betterStore(state, cart, store)?.let { (better, distance) ->
            add("betterVariant", JsonObject().apply { addProperty("id", better["id"].asString); addProperty("title", better["title"].asString); addProperty("distance", distance) })
        }
        recipient?.let { r -> add("recipientInfo", r.deepCopy().apply { choice.middleName?.let { addProperty("middleName", it) } }) }
        add("unavailableReasons", JsonArray().apply {
            if (unavailable.isNotEmpty()) add(JsonObject().apply {
                addProperty("source", "STORE")
                addProperty("method", method)
                addProperty("reason", "Нет в наличии")
                addProperty("isPrimary", true)
                add("products", JsonArray().apply {
                    unavailable.forEach { id -> add(JsonObject().apply { addProperty("id", id); addProperty("skuId", id); addProperty("reason", "Нет в наличии") }) }
                })
            })
        })
        // Before a receiving type is chosen the standard delivery still lists the cart's goods (the app's cart reads
        // its lines from the first delivery's entries); it has no chosen type (altType) and no intervals yet.
        add("deliveries", JsonArray().apply {
            add(JsonObject().apply {
                addProperty("altDeliveryType", "STANDARD")
                addProperty("deliveryAvailable", unavailable.isEmpty())
                // The lines this delivery can't bring, with their names and prices: the checkout lists them apart.
                add("unavailableEntries", JsonArray().apply {
                    unavailable.forEach { id ->
                        val product = basketProduct(state, id)!!
                        val quantity = cart.lines.getValue(id).quantity.toBigDecimal()
                        val price = product.price()
                        val cross = product.crossPrice()
                        add(JsonObject().apply {
                            add("product", JsonObject().apply { addProperty("id", id); addProperty("skuId", id); addProperty("code", id); addProperty("name", product["title"].asString) })
                            addProperty("quantity", cart.lines.getValue(id).quantity)
                            add("prices", JsonObject().apply { addProperty("cross", cross * quantity); addProperty("total", price * quantity); addProperty("discount", (cross - price) * quantity) })
                        })
                    }
                })
                addProperty("deliveryPrice", 0)
                add("prices", cartPrices)
                add("variants", JsonArray().apply {
                    add(JsonObject().apply {
                        addProperty("key", "v-1")
                        addProperty("enabled", true)
                        addProperty("deliveryMethod", method)
                        addProperty("source", "STORE")
                        add("prices", cartPrices)
                        add("payment", JsonObject().apply {
                            addProperty("selected", choice.paymentMethod)
                            add("available", JsonArray().apply { payments.forEach { add(it) } })
                            add("terms", JsonArray().apply {
                                state.list("bankLimits").map { it.asJsonObject }.filter { it["name"].asString.uppercase() in payments }.forEach { limit ->
                                    add(JsonObject().apply {
                                        addProperty("paymentMethod", limit["name"].asString.uppercase())
                                        addProperty("minThreshold", limit["min"].asBigDecimal)
                                        addProperty("maxThreshold", limit["max"].asBigDecimal)
                                        add("errors", JsonArray().apply {
                                            if (total < limit["min"].asBigDecimal) add("MIN_THRESHOLD_EXCEED")
                                            if (total > limit["max"].asBigDecimal) add("MAX_THRESHOLD_EXCEED")
                                        })
                                    })
                                }
                            })
                            add("methods", JsonArray().apply {
                                payments.forEach { code ->
                                    add(JsonObject().apply { addProperty("code", code); addProperty("active", code in activePayments); addProperty("available", code != "CASH" || prepaymentThreshold == null || total <= prepaymentThreshold) })
                                }
                            })
                        })
                        add("entries", JsonArray().apply {
                            cart.lines.filter { (id, line) -> !line.postponed && id !in unavailable }.forEach { (id, line) ->
                                add(JsonObject().apply {
                                    add("product", JsonObject().apply { addProperty("id", id); addProperty("skuId", id); addProperty("code", id) })
                                    addProperty("quantity", line.quantity)
                                })
                            }
                        })
                        add("intervals", JsonObject().apply {
                            choice.date?.let { date ->
                                add("selected", JsonObject().apply {
                                    addProperty("date", date)
                                    add("time", JsonObject().apply { addProperty("from", choice.timeFrom); addProperty("to", choice.timeTo); addProperty("deliveryMethod", method) })
                                })
                            }
                            add("available", JsonArray().apply {
                                intervals(state, cart).groupBy({ it.first }, { it.second }).forEach { (date, times) ->
                                    add(JsonObject().apply {
                                        addProperty("date", date)
                                        add("time", JsonArray().apply {
                                            times.forEach { (from, to) ->
                                                add(JsonObject().apply { addProperty("from", from); addProperty("to", to); addProperty("deliveryMethod", method); addProperty("deliveryFee", 0) })
                                            }
                                        })
                                    })
                                }
                            })
                        })
                    })
                })
            })
        })
    }
}

/** Asked for the service fee (serviceFee=true, as the app asks while its flag is on), a cart with goods pays the store's fee: a price of its own, in the total. */
private fun StoreBackend.withServiceFee(call: StoreBackend.Call, cart: BasketCart, root: JsonObject): JsonObject = root.apply {
    val fee = state.section("checkoutSettings")["serviceFee"]?.asBigDecimal
    if (call.query["serviceFee"] != "true" || fee == null || cart.lines.isEmpty()) return@apply
    getAsJsonObject("prices").run { addProperty("serviceFee", fee); addProperty("total", this["total"].asBigDecimal + fee) }
}

/** Places the order (CartSubmitResponse): refused while the cart changed (409) or can't be delivered (400). */
private fun StoreBackend.submit(call: StoreBackend.Call, cart: BasketCart, request: JsonObject): Answer {
    val root = withServiceFee(call, cart, cartJson(state, cart))
    if (request["cartHash"]?.asString != root["cartHash"].asString) return StoreBackend.error(409, "Корзина изменилась")
    val delivery = root.getAsJsonObject("delivery")
    val type = cart.checkout.type
    if (type == null || !delivery["hasRecipientInfo"].asBoolean || !delivery["available"].asBoolean) {
        return StoreBackend.error(400, "Заказ не может быть оформлен")
    }
    val ordered = cart.lines.filterValues { !it.postponed }
    val prices = root.getAsJsonObject("prices")
    val total = prices["total"].asBigDecimal
    val code = (1000000001L + state.list("orders").size()).toString()
    val guid = "g-$code"
    val money = { value: BigDecimal -> JsonObject().apply { addProperty("value", value); addProperty("currency", "RUB") } }
    // CARD and SBERPAY are paid online (the order stays unpaid until its payment goes through), the rest on receipt.
    val online = cart.checkout.paymentMethod in listOf("CARD", "SBERPAY")
    state.list("orders").add(JsonObject().apply {
        addProperty("code", code)
        addProperty("guid", guid)
        addProperty("userId", cartUser(state, cart)?.getAsJsonObject("user")?.get("id")?.asString ?: "")
        addProperty("type", type.lowercase())
        addProperty("creationTime", OffsetDateTime.now().withNano(0).toString())
        addProperty("status", "new")
        addProperty("bonus", 0)
        add("costs", JsonObject().apply {
            add("subtotal", money(prices["cross"].asBigDecimal))
            add("subtotal_without_discounts", money(prices["cross"].asBigDecimal))
            add("total", money(total))
            add("to_pay_group", money(total))
            add("to_pay_online", money(if (online) total else BigDecimal.ZERO))
            add("paid_online", money(BigDecimal.ZERO))
            add("to_pay_reciept", money(if (online) BigDecimal.ZERO else total))
        })
        // An online order's payment awaits its gateway, which never pays here (the SberPay SDK stand-in declines).
        if (online) add("payments", JsonArray().apply {
            add(JsonObject().apply { addProperty("method", cart.checkout.paymentMethod.lowercase()); addProperty("status", "awaiting"); addProperty("currency", "RUB"); addProperty("sum", total) })
        })
        add("entries", JsonArray().apply {
            ordered.entries.forEachIndexed { index, (id, line) ->
                add(JsonObject().apply { addProperty("index", index); addProperty("count", line.quantity); addProperty("collectedCount", line.quantity); add("product", JsonObject().apply { addProperty("id", id) }) })
            }
        })
        add("available_actions", JsonArray().apply { add("cancel") })
    }.also { orderRoutes(it) })
    ordered.keys.forEach { cart.lines.remove(it) }
    cart.promocodes.clear()
    return Answer(200, JsonObject().apply {
        add("currency", JsonObject().apply { addProperty("code", "RUB"); addProperty("precision", 0) })
        addProperty("groupCode", code)
        addProperty("guid", guid)
        addProperty("deliveryType", type)
        addProperty("pointOfServiceCode", cart.checkout.pickupStore)
        addProperty("total", total)
        // A SberPay order comes with the SberPay invoice of its sum, which the app pays through the SberPay SDK.
        if (cart.checkout.paymentMethod == "SBERPAY") add("sberPayPaymentData", JsonObject().apply {
            addProperty("sbolInvoiceId", "sbol-$code"); addProperty("merchantLogin", "dmbonus"); addProperty("orderNumber", code)
        })
        add("orders", JsonArray().apply {
            add(JsonObject().apply {
                addProperty("code", code)
                addProperty("paymentType", cart.checkout.paymentMethod)
                add("entries", JsonArray().apply {
                    ordered.forEach { (id, line) ->
                        add(JsonObject().apply { addProperty("count", line.quantity); add("product", JsonObject().apply { addProperty("skuId", id) }) })
                    }
                })
            })
        })
    })
}
