/*
 * The user's rating in the store's backend stand-in (see StoreBackend.kt), part of GET /v2/users/self
 * (UserRatingResponse): computed from the user's orders in the stand-in's state. The purchase rate is the
 * share, in percent, of the user's finished orders (completed, cancelled, returned) that were completed;
 * the total amount is what the completed orders cost. The thresholds come from the seed's userRating;
 * grade a when both are met, b when one is, c when none is.
 */
package stubs.backend

import com.google.gson.JsonObject

fun BackendState.userRating(userId: String): JsonObject {
    val terms = section("userRating")
    val finished = list("orders").map { it.asJsonObject }
        .filter { it["userId"].asString == userId && it["status"].asString in setOf("completed", "cancelled", "returned") }
    val bought = finished.filter { it["status"].asString == "completed" }
    val rate = if (finished.isEmpty()) 0 else bought.size * 100 / finished.size
    val amount = bought.sumOf { it["costs"].asJsonObject["total"].asJsonObject["value"].asDouble }
    val rateThreshold = terms["purchaseRateThreshold"].asDouble
    val amountThreshold = terms["totalAmountThreshold"].asDouble
    val met = listOf(rate >= rateThreshold, amount >= amountThreshold).count { it }
    return JsonObject().apply {
        addProperty("grade", listOf("c", "b", "a")[met])
        addProperty("isRatingVisible", true)
        addProperty("purchaseRate", rate.toDouble())
        addProperty("purchaseRateThreshold", rateThreshold)
        addProperty("totalAmount", amount)
        addProperty("totalAmountThreshold", amountThreshold)
    }
}
