/*
 * Stand-in for the store's cumulative discount endpoint (part of the backend stand-in, see StoreBackend.kt):
 * CumulativeDiscountApi's brands of the programme with their discount levels (GET users/self/cumulative-discounts/brands,
 * seed `cumulativeDiscountBrands`), optionally only some brands (filter "brand_id:a,b;"), sorted by progress on request.
 * For the signed-in user each brand gets a level computed from the user's orders that are not cancelled: the sum paid for
 * the brand's goods reaches levels; the highest reached is the current one and the next says how much is left to buy.
 */
package stubs.backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import stubs.backend.StoreBackend.Answer

fun StoreBackend.cumulativeDiscountRoutes() {
    fun product(id: String): JsonObject? = state.list("products").map { it.asJsonObject }.firstOrNull { it["id"].asString == id }

    /** The sum the user paid for the goods of the brand titled [title]. */
    fun spent(userId: String?, title: String): Int = state.list("orders").map { it.asJsonObject }
        .filter { userId != null && it["userId"]?.asString == userId && it["status"]?.asString != "cancelled" }
        .flatMap { it.getAsJsonArray("entries") ?: JsonArray() }
        .sumOf { entry ->
            val e = entry.asJsonObject
            val p = product(e.getAsJsonObject("product")["id"].asString)
            if (p?.get("brand")?.asString == title) p["price"].asDouble * e["count"].asInt else 0.0
        }.toInt()

    fun param(name: String, value: String) = JsonObject().apply {
        addProperty("name", name)
        addProperty("value", value)
        addProperty("colored", true)
    }

    fun template(text: String, vararg params: JsonObject) = JsonObject().apply {
        addProperty("text", text)
        add("params", JsonArray().apply { params.forEach { add(it) } })
    }

    route("GET", "/v2/users/self/cumulative-discounts/brands") { call ->
        val userId = state.userOf(call)
        val ids = call.query["filter"].orEmpty().split(';').firstOrNull { it.startsWith("brand_id:") }
            ?.substringAfter(':')?.split(',')
        val brands = state.list("cumulativeDiscountBrands").map { it.asJsonObject }.filter { ids == null || it["id"].asString in ids }
        val levels = brands.associateWith { brand ->
            val steps = brand.getAsJsonArray("discount_levels").map { it.asJsonObject }
            val sum = spent(userId, brand["title"].asString)
            val reached = steps.lastOrNull { sum >= it["purchaseLevelAmount"].asInt }
            val next = steps.firstOrNull { sum < it["purchaseLevelAmount"].asInt }
            Triple(sum, reached, next)
        }
        val sorted = if (call.query["sort"] == "progress") brands.sortedByDescending { levels.getValue(it).first } else brands
        Answer(200, JsonObject().apply {
            add("brands", JsonArray().apply { sorted.forEach { add(it) } })
            add("userLevels", JsonArray().apply {
                if (userId != null) sorted.forEach { brand ->
                    val (sum, reached, next) = levels.getValue(brand)
                    add(JsonObject().apply {
                        addProperty("brandId", brand["id"].asString)
                        addProperty("currentLevel", reached?.get("levelDiscount")?.asInt ?: 0)
                        addProperty("amountToBuy", next?.let { it["purchaseLevelAmount"].asInt - sum } ?: 0)
                        addProperty("startAccumulatingThisMonth", sum > 0)
                        add("textTemplates", JsonObject().apply {
                            add("header", reached?.let { template("Ваша скидка %discount% на ${brand["title"].asString}", param("discount", "${it["levelDiscount"].asInt}%")) }
                                ?: template("Копите на скидку ${brand["title"].asString}"))
                            add("footer", next?.let { template("До скидки %next% осталось %left%", param("next", "${it["levelDiscount"].asInt}%"), param("left", "${it["purchaseLevelAmount"].asInt - sum} ₽")) }
                                ?: template("Достигнута наибольшая скидка"))
                        })
                    })
                }
            })
        })
    }
}
