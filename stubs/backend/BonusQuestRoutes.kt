/*
 * The bonus quest's endpoints of the store's backend stand-in (see StoreBackend.kt), BonusQuestApi under /v1: the seed's
 * bonusQuest and each signed-in user's attempt at it. Starting the quest (accepting its rules) completes its start task;
 * proceeding finishes the current task when it is completed (400 otherwise), credits its prize to the user's bonuses
 * and starts the next task. An order task is completed once the user has placed an order since it started; the
 * Instagram task once the user gave the login of their story. Task states are the app's: default, started,
 * completed, finished.
 */
package stubs.backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import stubs.backend.StoreBackend.Answer

/** The users' attempts at the bonus quest, by user id. */
val BackendState.questAttempts: HashMap<String, JsonObject> get() = synchronized(questAttemptMaps) { questAttemptMaps.getOrPut(this) { HashMap() } }
private val questAttemptMaps = java.util.WeakHashMap<BackendState, HashMap<String, JsonObject>>()

fun StoreBackend.bonusQuestRoutes() {
    /** The user's orders count when each order task started, by user id. */
    val ordersAtStart = HashMap<String, Int>()
    fun orders(userId: String) = state.list("orders").count { it.asJsonObject["userId"]?.asString == userId }
    fun quest() = state.section("bonusQuest")
    fun info(attempt: JsonObject) = attempt.getAsJsonArray("info").map { it.asJsonObject }
    fun current(attempt: JsonObject) = info(attempt)[attempt["current_task_idx"].asInt]
    fun currentType(attempt: JsonObject) = quest().getAsJsonArray("tasks")[attempt["current_task_idx"].asInt].asJsonObject["type"].asString
    /** The user's attempt, its order task completed when an order was placed since the task started. */
    fun attemptOf(userId: String, id: String? = null): JsonObject? = state.questAttempts[userId]?.takeIf { id == null || it["id"].asString == id }?.also { attempt ->
        if (currentType(attempt) == "order" && current(attempt)["state"].asString == "started" && orders(userId) > (ordersAtStart[userId] ?: 0)) {
            current(attempt).addProperty("state", "completed")
        }
    }

    route("GET", "/v1/quests/active") { Answer(200, quest()) }
    // A signed-out user has no attempts: the quest shows as new, and its start task asks to sign in.
    route("GET", "/v1/quests/attempts") { call ->
        Answer(200, JsonArray().apply { state.userOf(call)?.let { attemptOf(it) }?.let { add(it) } })
    }
    route("POST", "/v1/quests/attempts") { call ->
        signedIn(call) { userId ->
            val questId = call.json().getAsJsonObject("quest")?.get("id")?.asString
            if (questId != quest()["id"].asString) return@signedIn StoreBackend.error(404, "No quest $questId")
            val attempt = state.questAttempts.getOrPut(userId) {
                JsonObject().apply {
                    addProperty("id", "attempt-$userId")
                    addProperty("quest_id", questId)
                    addProperty("current_task_idx", 0)
                    add("info", JsonArray().apply {
                        quest().getAsJsonArray("tasks").forEachIndexed { index, _ ->
                            add(JsonObject().apply {
                                addProperty("state", if (index == 0) "completed" else "default")
                                add("insta", JsonObject().apply { addProperty("login", "") })
                            })
                        }
                    })
                    add("quest", quest())
                }
            }
            Answer(200, attempt)
        }
    }
    route("POST", "/v1/quests/attempts/{}/proceed") { call ->
        signedIn(call) { userId ->
            val attempt = attemptOf(userId, call.path.split('/')[4]) ?: return@signedIn StoreBackend.error(404, "No such attempt")
            val index = attempt["current_task_idx"].asInt
            if (current(attempt)["state"].asString != "completed") return@signedIn StoreBackend.error(400, "The current task is not completed")
            current(attempt).addProperty("state", "finished")
            quest().getAsJsonArray("tasks")[index].asJsonObject["prize"]?.takeUnless { it.isJsonNull }?.asDouble?.let { prize ->
                val user = state.user(userId)!!
                user.addProperty("bonusBalance", (user["bonusBalance"]?.asDouble ?: 0.0) + prize)
            }
            if (index + 1 < info(attempt).size) {
                attempt.addProperty("current_task_idx", index + 1)
                current(attempt).addProperty("state", "started")
                ordersAtStart[userId] = orders(userId)
            }
            Answer(200, attempt)
        }
    }
    route("PATCH", "/v1/quests/attempts/{}") { call ->
        signedIn(call) { userId ->
            val attempt = attemptOf(userId, call.path.split('/')[4]) ?: return@signedIn StoreBackend.error(404, "No such attempt")
            val login = call.json().getAsJsonObject("current_task")?.get("login")?.asString.orEmpty()
            if (currentType(attempt) != "insta" || current(attempt)["state"].asString == "finished" || login.length < 2) {
                return@signedIn StoreBackend.error(400, "The current task takes no login")
            }
            current(attempt).getAsJsonObject("insta").addProperty("login", login)
            current(attempt).addProperty("state", "completed")
            Answer(200, attempt)
        }
    }
}
