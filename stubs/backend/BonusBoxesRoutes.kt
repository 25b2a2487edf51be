/*
 * The bonus boxes game's endpoints of the store's backend stand-in (see StoreBackend.kt), BonusBoxesApi under /v1,
 * and the game's page at the site root (/bonusboxes). Each signed-in user gets one game, made from the seed's bonusGame
 * when created; its boxes are closed until opened. Opening a box costs its cost in the user's bonuses (the first one is
 * free when the game says free_first_attempt); without enough bonuses, or a second time, it is refused (400). An opened
 * box's prize is sent to an email (the box keeps the email and is marked sended). DELETE drops the user's game.
 */
package stubs.backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import stubs.backend.StoreBackend.Answer

/** The users' games of bonus boxes, by user id. */
val BackendState.bonusGames: HashMap<String, JsonObject> get() = synchronized(bonusGameMaps) { bonusGameMaps.getOrPut(this) { HashMap() } }
private val bonusGameMaps = java.util.WeakHashMap<BackendState, HashMap<String, JsonObject>>()

fun StoreBackend.bonusBoxesRoutes() {
    /** The box of the path's game and box ids (bonus-games/{game}/boxes/{box}) in the user's game. */
    fun box(userId: String, call: StoreBackend.Call): JsonObject? {
        val parts = call.path.split('/')
        val game = state.bonusGames[userId]?.takeIf { it["id"].asString == parts[3] } ?: return null
        return game.getAsJsonArray("boxes").map { it.asJsonObject }.firstOrNull { it["id"].asString == parts[5] }
    }
    /** What the app sees of a box: the prize only once it is opened. */
    fun shown(box: JsonObject) = box.deepCopy().apply { if (this["status"].asString != "opened") add("prize", null) }
    fun shownGame(game: JsonObject) = game.deepCopy().apply {
        add("boxes", JsonArray().apply { game.getAsJsonArray("boxes").forEach { add(shown(it.asJsonObject)) } })
    }

    route("GET", "/v1/bonus-games") { call ->
        signedIn(call) { userId ->
            Answer(200, JsonObject().apply { add("resources", JsonArray().apply { state.bonusGames[userId]?.let { add(shownGame(it)) } }) })
        }
    }
    route("POST", "/v1/bonus-games") { call ->
        signedIn(call) { userId ->
            val game = state.bonusGames.getOrPut(userId) {
                state.section("bonusGame").deepCopy().apply {
                    addProperty("id", "game-$userId")
                    addProperty("active", true)
                    addProperty("email", state.user(userId)?.getAsJsonObject("user")?.get("email")?.asString)
                    getAsJsonArray("boxes").forEach { box ->
                        box.asJsonObject.addProperty("status", "closed"); box.asJsonObject.addProperty("sended", false)
                    }
                }
            }
            Answer(200, shownGame(game))
        }
    }
    route("PATCH", "/v1/bonus-games/{}/boxes/{}") { call ->
        signedIn(call) { userId ->
            val box = box(userId, call) ?: return@signedIn StoreBackend.error(404, "No such box")
            val game = state.bonusGames.getValue(userId)
            if (box["status"].asString == "opened") return@signedIn StoreBackend.error(400, "The box is opened already")
            val free = game["free_first_attempt"].asBoolean && game.getAsJsonArray("boxes").none { it.asJsonObject["status"].asString == "opened" }
            val cost = if (free) 0.0 else box["cost"].asDouble
            val user = state.user(userId)!!
            val balance = user["bonusBalance"]?.asDouble ?: 0.0
            if (balance < cost) return@signedIn StoreBackend.error(400, "Not enough bonuses")
            user.addProperty("bonusBalance", balance - cost)
            box.addProperty("status", "opened")
            Answer(200, shown(box))
        }
    }
    route("POST", "/v1/bonus-games/{}/boxes/{}/prize") { call ->
        signedIn(call) { userId ->
            val box = box(userId, call) ?: return@signedIn StoreBackend.error(404, "No such box")
            val email = call.json()["email"]?.asString.orEmpty()
            when {
                box["status"].asString != "opened" -> StoreBackend.error(400, "The box is not opened")
                !email.contains('@') -> StoreBackend.error(400, "Wrong email")
                else -> {
                    box.addProperty("email", email); box.addProperty("sended", true)
                    Answer(200, shown(box))
                }
            }
        }
    }
    // The game's page: asks the app for the game (start), shows its boxes, opens one through the app and shows its prize.
    route("GET", "/bonusboxes") {
        Answer(200, bytes = """<!DOCTYPE html><html><head><meta charset="utf-8"><meta name="viewport" content="width=device-width"></head>
<body><h3>Бонусные коробки</h3><div id="boxes"></div><script>
var game = null;
function send(command, data) { DMInterface.rpcRequest(JSON.stringify({command: command, data: data || {event: ""}})); }
function androidBackPressed() { return false; }
function rpcResponse(json) {
  var r = JSON.parse(json);
  if (r.command == "start" && r.success) game = r.data;
  if (r.command == "open_box" && r.success) game.boxes = game.boxes.map(function (b) { return b.id == r.data.id ? r.data : b; });
  if (!game) return;
  document.getElementById("boxes").innerHTML = game.boxes.map(function (b) {
    return b.status == "opened" ? "<p>" + b.prize + "</p>"
      : "<p><button onclick='send(\"open_box\", {game_id: \"" + game.id + "\", box_id: \"" + b.id + "\"})'>Открыть за " + b.cost + "</button></p>";
  }).join("");
}
send("start");
</script></body></html>""".toByteArray(), contentType = "text/html; charset=utf-8")
    }
    route("DELETE", "/v1/bonus-games") { call -> signedIn(call) { userId -> state.bonusGames.remove(userId); Answer(200) } }
}
