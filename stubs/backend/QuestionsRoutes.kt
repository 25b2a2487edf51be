/*
 * The product questions' endpoints of the store's backend stand-in (see StoreBackend.kt),
 * Reviews3Api under /v3: asking a question about a product and answering one (refused without a
 * session, an existing product or question, or a text), a product's questions or the user's own
 * (userRelated "questions" / "answers") in pages (by its sort: the newest, the answered or the unanswered
 * first), one question with its can-answer check, a question's answers, reactions, subscriptions,
 * deleting one's own question or answer, complaints (refused without a reason type or an existing
 * target) and a product's review criteria (seed.json "reviewCriterias", by product id). The seed's
 * questions (seed.json "questions", with their answers) are there from the start.
 */
package stubs.backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.time.OffsetDateTime
import stubs.backend.StoreBackend.Answer

fun StoreBackend.questionsRoutes() {
    val questions = ArrayList<JsonObject>()
    val answers = ArrayList<JsonObject>()
    val authors = HashMap<Long, String>()
    val complaints = ArrayList<JsonObject>()
    var lastId = 0L
    fun productOf(id: String?) = state.list("products").map { it.asJsonObject }.firstOrNull { it["id"].asString == id }
    fun textOf(body: JsonObject, field: String) = body[field]?.takeUnless { it.isJsonNull }?.asString?.trim().orEmpty()
    fun page(call: StoreBackend.Call, items: List<JsonObject>) = JsonObject().apply {
        val offset = call.query["offset"]?.toIntOrNull() ?: 0
        val limit = call.query["limit"]?.toIntOrNull() ?: items.size
        val page = items.drop(offset).take(limit)
        add("meta", JsonObject().apply {
            addProperty("total", items.size); addProperty("offset", offset); addProperty("limit", limit)
            addProperty("isLastPage", offset + page.size >= items.size)
            addProperty("totalMedia", 0); addProperty("totalImages", 0); addProperty("totalVideos", 0)
        })
        add("items", JsonArray().apply { page.forEach { add(it) } })
    }
    // The entry as the asking user sees it: their own authorship, reaction and subscription.
    fun view(entry: JsonObject, user: String?) = entry.deepCopy().apply {
        val id = entry["id"].asLong
        addProperty("isCurrentCustomerAuthor", user != null && authors[id] == user)
        addProperty("currentCustomerReaction", user?.let { entry.getAsJsonObject("reactions")[it]?.asString })
        addProperty("isCurrentCustomerSubscribed", user != null && entry.getAsJsonArray("subscribers")?.any { it.asString == user } == true)
        addProperty("likes", entry.getAsJsonObject("reactions").entrySet().count { it.value.asString == "like" })
        addProperty("dislikes", entry.getAsJsonObject("reactions").entrySet().count { it.value.asString == "dislike" })
        remove("reactions"); remove("subscribers"); remove("productRef")
    }
    fun questionView(question: JsonObject, user: String?) = view(question, user).apply {
        val own = answers.filter { it["questionId"].asLong == question["id"].asLong }
        addProperty("totalAnswers", own.size)
        own.firstOrNull()?.let { add("answer", view(it, user)) }
    }
    fun newEntry(user: String, body: JsonObject, textField: String) = JsonObject().apply {
        val id = ++lastId
        authors[id] = user
        addProperty("id", id)
        addProperty("text", textOf(body, textField))
        addProperty("isAnonymous", body["isAnonymous"]?.takeUnless { it.isJsonNull }?.asBoolean ?: false)
        addProperty("customerName", textOf(body, "customerName").ifEmpty { null }
            ?: state.user(user)?.getAsJsonObject("user")?.getAsJsonObject("name")?.get("first")?.asString)
        addProperty("createdAt", OffsetDateTime.now().toString())
        add("images", body.getAsJsonArray("images") ?: JsonArray())
        add("reactions", JsonObject())
    }
    // Reaction, subscription and delete routes of one question or answer, added when it is created.
    fun entryRoutes(kind: String, entry: JsonObject, list: MutableList<JsonObject>, viewOf: (String?) -> JsonObject) {
        val id = entry["id"].asLong
        route("POST", "/v3/$kind/$id/reaction") { call ->
            val user = state.userOf(call) ?: return@route StoreBackend.error(401, "Unauthorized")
            val reaction = call.query["reaction"]?.takeIf { it == "like" || it == "dislike" }
                ?: return@route StoreBackend.error(400, "The reaction is like or dislike")
            entry.getAsJsonObject("reactions").addProperty(user, reaction)
            Answer(200, viewOf(user))
        }
        route("DELETE", "/v3/$kind/$id/reaction") { call ->
            val user = state.userOf(call) ?: return@route StoreBackend.error(401, "Unauthorized")
            entry.getAsJsonObject("reactions").remove(user)
            Answer(200, viewOf(user))
        }
        route("DELETE", "/v3/$kind/$id") { call ->
            if (state.userOf(call) == null || state.userOf(call) != authors[id] || !list.remove(entry)) return@route StoreBackend.error(404, "No $kind $id")
            if (kind == "questions") answers.removeAll { it["questionId"].asLong == id }
            Answer(200)
        }
    }

    // Adds a question (with the routes of its own) from a request body or a seed entry.
    fun addQuestion(user: String, body: JsonObject, product: JsonObject): JsonObject {
        val question = newEntry(user, body, "question").apply {
            // The app reads productId as a number; the seed's own id is kept apart for the filter.
            addProperty("productRef", product["id"].asString)
            addProperty("productId", product["id"].asString.toLongOrNull())
            add("product", JsonObject().apply { add("name", product["title"]) })
            add("subscribers", JsonArray().apply { add(user) })
        }
        questions += question
        val id = question["id"].asLong
        route("GET", "/v3/questions/$id") { Answer(200, questionView(question, state.userOf(it))) }
        route("GET", "/v3/questions/$id/check") { check ->
            val canAnswer = state.userOf(check) != null && question in questions
            Answer(200, JsonObject().apply {
                addProperty("canAnswer", canAnswer)
                addProperty("reason", if (canAnswer) null else "unauthorized")
            })
        }
        for (method in listOf("POST", "DELETE")) route(method, "/v3/questions/$id/subscription") { sub ->
            val who = state.userOf(sub) ?: return@route StoreBackend.error(401, "Unauthorized")
            val subscribers = question.getAsJsonArray("subscribers")
            subscribers.remove(com.google.gson.JsonPrimitive(who))
            if (method == "POST") subscribers.add(who)
            Answer(200, questionView(question, who))
        }
        entryRoutes("questions", question, questions) { questionView(question, it) }
        return question
    }

    fun addAnswer(user: String, body: JsonObject, questionId: Long) {
        val answer = newEntry(user, body, "answer").apply {
            addProperty("questionId", questionId)
            addProperty("origin", "customer")
            add("videos", JsonArray())
        }
        answers += answer
        entryRoutes("answers", answer, answers) { view(answer, it) }
    }

    // The seed's questions (seed.json "questions"), each by its author with its answers.
    state.list("questions").map { it.asJsonObject }.forEach { seeded ->
        val question = addQuestion(seeded["authorId"].asString, seeded, productOf(seeded["productId"].asString)!!)
        seeded.getAsJsonArray("answers")?.forEach { addAnswer(it.asJsonObject["authorId"].asString, it.asJsonObject, question["id"].asLong) }
    }

    route("POST", "/v3/questions") { call ->
        val user = state.userOf(call) ?: return@route StoreBackend.error(401, "Unauthorized")
        val body = call.json()
        val product = productOf(body["productId"]?.asString) ?: return@route StoreBackend.error(404, "No product")
        if (textOf(body, "question").isEmpty()) return@route StoreBackend.error(400, "A question needs a text")
        addQuestion(user, body, product)
        Answer(200)
    }

    route("POST", "/v3/answers") { call ->
        val user = state.userOf(call) ?: return@route StoreBackend.error(401, "Unauthorized")
        val body = call.json()
        val questionId = body["questionId"]?.asString?.toLongOrNull()
        if (questions.none { it["id"].asLong == questionId }) return@route StoreBackend.error(404, "No question")
        if (textOf(body, "answer").isEmpty()) return@route StoreBackend.error(400, "An answer needs a text")
        addAnswer(user, body, questionId!!)
        Answer(200)
    }

    route("GET", "/v3/questions") { call ->
        val user = state.userOf(call)
        val related = call.query["userRelated"]?.split(',').orEmpty()
        if (related.isNotEmpty() && user == null) return@route StoreBackend.error(401, "Unauthorized")
        val matching = questions.filter { q ->
            val id = q["id"].asLong
            (call.query["productId"]?.let { q["productRef"].asString == it } ?: true) &&
                ("questions" !in related || authors[id] == user) &&
                ("answers" !in related || answers.any { it["questionId"].asLong == id && authors[it["id"].asLong] == user })
        }.let { list ->
            fun answered(q: JsonObject) = answers.any { it["questionId"].asLong == q["id"].asLong }
            when (call.query["sort"]) {
                "created" -> list.reversed()
                "with-answer" -> list.sortedByDescending(::answered)
                "without-answer" -> list.sortedBy(::answered)
                else -> list
            }
        }
        Answer(200, page(call, matching.map { questionView(it, user) }))
    }

    route("GET", "/v3/answers") { call ->
        val user = state.userOf(call)
        val questionId = call.query["questionId"]?.toLongOrNull()
        val question = questions.firstOrNull { it["id"].asLong == questionId }
            ?: return@route StoreBackend.error(404, "No question")
        val own = answers.filter { it["questionId"].asLong == questionId }
        Answer(200, page(call, own.map { view(it, user) }).apply {
            add("question", questionView(question, user))
            add("product", question["product"])
        })
    }

    route("POST", "/v3/complaints") { call ->
        state.userOf(call) ?: return@route StoreBackend.error(401, "Unauthorized")
        val body = call.json()
        if (textOf(body, "type").isEmpty()) return@route StoreBackend.error(400, "A complaint needs a reason")
        val target = listOf("questionId", "answerId", "reviewId").firstOrNull { call.query[it] != null }
            ?: return@route StoreBackend.error(400, "A complaint needs a target")
        val id = call.query.getValue(target).toLongOrNull()
        val exists = when (target) {
            "questionId" -> questions.any { it["id"].asLong == id }
            "answerId" -> answers.any { it["id"].asLong == id }
            else -> true
        }
        if (!exists) return@route StoreBackend.error(404, "No $target $id")
        complaints += body.deepCopy().apply { addProperty(target, id) }
        Answer(200)
    }

    route("GET", "/v3/reviews/new/criteria") { call ->
        val productId = call.query["productId"]
        productOf(productId) ?: return@route StoreBackend.error(404, "No product")
        val criterias = state.section("reviewCriterias").getAsJsonArray(productId)?.deepCopy() ?: JsonArray()
        Answer(200, JsonObject().apply { add("criterias", criterias) })
    }
}
