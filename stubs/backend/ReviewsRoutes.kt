/*
 * The reviews' endpoints of the store's backend stand-in (see StoreBackend.kt), ReviewsApi under
 * /v2: a product's reviews, or with mode "lk" the signed-in user's own (filtered by product,
 * rating and media, in the NewReviewsResponse shape with counts, stats and facets), one review,
 * posting a review (refused without a session, an existing product or a rating of 1 to 5; it then
 * shows in the product's list), deleting one's
 * own review, marking a review useful (its likes count), and the goods waiting for the user's review (the goods of the user's completed orders
 * that they have not reviewed yet; dismissing clears them).
 */
package stubs.backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.time.OffsetDateTime
import stubs.backend.StoreBackend.Answer

fun StoreBackend.reviewsRoutes() {
    val reviews = ArrayList<JsonObject>()
    val dismissed = HashSet<String>()
    fun productOf(id: String?) = state.list("products").map { it.asJsonObject }.firstOrNull { it["id"].asString == id }

    route("GET", "/v2/reviews/new") { call ->
        val conditions = call.query["filter"].orEmpty().split(';').filter { ':' in it }
            .associate { it.substringBefore(':') to it.substringAfter(':') }
        val ratings = conditions["rating"]?.split(',')?.mapNotNull { it.toIntOrNull() }.orEmpty()
        // mode "lk" (the profile's published reviews): the signed-in user's own reviews only.
        val own = if (call.query["mode"] == "lk") state.userOf(call) ?: return@route StoreBackend.error(401, "Unauthorized") else null
        val ofProduct = reviews.filter { r -> conditions["product.id"]?.let { r["productId"].asString == it } ?: true }
            .filter { r -> own == null || r.getAsJsonObject("author")["id"].asString == own }
        val matching = ofProduct.filter { r ->
            val data = r.getAsJsonObject("data")
            (ratings.isEmpty() || data["rating"].asInt in ratings) &&
                (conditions["images.has"] != "true" && conditions["media.has"] != "true" || data.getAsJsonObject("media").getAsJsonArray("images").size() > 0)
        }.let { list ->
            // order "rating:desc" / "rating:asc" sorts by rating (newest first among equals); any other, newest first.
            val newest = list.reversed()
            when (call.query["order"]) {
                "rating:desc" -> newest.sortedByDescending { it.getAsJsonObject("data")["rating"].asInt }
                "rating:asc" -> newest.sortedBy { it.getAsJsonObject("data")["rating"].asInt }
                else -> newest
            }
        }
        val offset = call.query["offset"]?.toIntOrNull() ?: 0
        val limit = call.query["limit"]?.toIntOrNull() ?: matching.size
        val page = matching.drop(offset).take(limit)
        val byStars = (1..5).associateWith { star -> ofProduct.count { it.getAsJsonObject("data")["rating"].asInt == star } }
        Answer(200, JsonObject().apply {
            add("meta", JsonObject().apply {
                addProperty("total", matching.size); addProperty("offset", offset); addProperty("limit", limit)
                addProperty("isLastPage", offset + page.size >= matching.size)
                val images = matching.sumOf { it.getAsJsonObject("data").getAsJsonObject("media").getAsJsonArray("images").size() }
                addProperty("totalMedia", images); addProperty("totalImages", images); addProperty("totalVideos", 0)
            })
            add("counts", JsonObject().apply {
                addProperty("new", 0); addProperty("declined", 0); addProperty("replied", 0)
                addProperty("published", ofProduct.size); addProperty("total", ofProduct.size)
            })
            add("reviews", JsonArray().apply { page.forEach { add(it) } })
            add("stats", JsonObject().apply {
                addProperty("total", ofProduct.size)
                if (ofProduct.isNotEmpty()) addProperty("mean", ofProduct.map { it.getAsJsonObject("data")["rating"].asInt }.average())
                add("counts", JsonObject().apply {
                    (1..5).forEach { star -> addProperty("$star", byStars.getValue(star)) }
                })
            })
            add("facets", JsonObject().apply {
                add("filterAvailability", JsonObject().apply {
                    addProperty("images", ofProduct.any { it.getAsJsonObject("data").getAsJsonObject("media").getAsJsonArray("images").size() > 0 })
                    addProperty("videos", false)
                    add("ratings", JsonObject().apply {
                        (1..5).forEach { star -> addProperty("$star", byStars.getValue(star) > 0) }
                    })
                })
            })
        })
    }

    route("POST", "/v2/reviews/new/") { call ->
        val user = state.userOf(call) ?: return@route StoreBackend.error(401, "Unauthorized")
        val body = call.json()
        val product = productOf(body["productId"]?.asString) ?: return@route StoreBackend.error(404, "No product")
        val data = body.getAsJsonObject("data") ?: JsonObject()
        val rating = data["rating"]?.takeUnless { it.isJsonNull }?.asDouble?.toInt()
        if (rating == null || rating !in 1..5) return@route StoreBackend.error(400, "A review needs a rating of 1 to 5")
        val name = state.user(user)?.getAsJsonObject("user")?.getAsJsonObject("name")?.get("first")?.asString
        val now = OffsetDateTime.now().toString()
        val id = (reviews.maxOfOrNull { it["id"].asLong } ?: 0L) + 1
        val review = JsonObject().apply {
            addProperty("id", id)
            addProperty("productId", product["id"].asString)
            add("productVariantId", body["productVariantId"])
            add("product", goodsJson(state, product))
            add("author", JsonObject().apply { addProperty("id", user); addProperty("name", name) })
            add("data", JsonObject().apply {
                addProperty("status", "published")
                addProperty("rating", rating)
                addProperty("likes", 0); addProperty("dislikes", 0)
                listOf("text", "strengths", "weaknesses").forEach { add(it, data[it]) }
                addProperty("published", now)
                add("media", JsonObject().apply {
                    add("images", data.getAsJsonObject("media")?.getAsJsonArray("images") ?: JsonArray())
                    add("videos", JsonArray())
                })
            })
            add("replies", JsonArray())
            addProperty("created", now)
            addProperty("isOwnTradeMark", false)
            addProperty("isPurchased", purchasesOf(state, user).contains(product["id"].asString))
            addProperty("isAnonymous", body["isAnonymous"]?.takeUnless { it.isJsonNull }?.asBoolean ?: false)
            add("criterias", data["criterias"])
        }
        reviews += review
        // Who marked the review useful: the likes count, and "customerLike" for the reader among them.
        val likers = HashSet<String>()
        route("GET", "/v2/reviews/new/$id") { get ->
            Answer(200, review.deepCopy().apply { if (state.userOf(get) in likers) addProperty("customerLike", "like") })
        }
        route("PUT", "/v2/reviews/new/$id/like") { like ->
            val liker = state.userOf(like) ?: return@route StoreBackend.error(401, "Unauthorized")
            val value = StoreBackend.gson.fromJson(like.body, JsonObject::class.java)?.get("value")?.asString
            if (value.equals("like", ignoreCase = true)) likers += liker else likers -= liker
            review.getAsJsonObject("data").addProperty("likes", likers.size)
            Answer(200)
        }
        route("DELETE", "/v2/reviews/new/$id") { del ->
            if (state.userOf(del) != user || !reviews.remove(review)) return@route StoreBackend.error(404, "No review $id")
            Answer(200)
        }
        Answer(200, JsonObject().apply {
            addProperty("status", "published")
            add("review", JsonObject().apply { addProperty("id", id.toString()) })
        })
    }

    route("GET", "/v2/reviews/new/reviewed") { call ->
        val user = state.userOf(call) ?: return@route StoreBackend.error(401, "Unauthorized")
        val pending = purchasesOf(state, user).filter { id ->
            "$user:$id" !in dismissed && reviews.none { it["productId"].asString == id && it.getAsJsonObject("author")["id"].asString == user }
        }.mapNotNull { productOf(it) }
        val offset = call.query["offset"]?.toIntOrNull() ?: 0
        val limit = call.query["limit"]?.toIntOrNull() ?: pending.size
        val page = pending.drop(offset).take(limit)
        Answer(200, JsonObject().apply {
            add("meta", JsonObject().apply {
                addProperty("total", pending.size); addProperty("offset", offset); addProperty("limit", limit)
                addProperty("isLastPage", offset + page.size >= pending.size)
            })
            add("products", JsonArray().apply { page.forEach { add(goodsJson(state, it)) } })
        })
    }

    route("DELETE", "/v2/reviews/new/reviewed") { call ->
        val user = state.userOf(call) ?: return@route StoreBackend.error(401, "Unauthorized")
        dismissed += purchasesOf(state, user).map { "$user:$it" }
        Answer(200)
    }
}

private fun purchasesOf(state: BackendState, user: String): List<String> = state.list("orders").map { it.asJsonObject }
    .filter { it["userId"].asString == user && it["status"].asString == "completed" }
    .flatMap { order -> order.getAsJsonArray("entries").map { it.asJsonObject.getAsJsonObject("product")["id"].asString } }.distinct()
