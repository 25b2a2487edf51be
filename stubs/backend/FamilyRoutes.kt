/*
 * The family profile's endpoints of the store's backend stand-in (see StoreBackend.kt), UsersFamilyApi
 * under /v2: the signed-in user's family status, an invitation sent to a phone (11 digits, 7 first;
 * not the user's own), revoked or declined through its status, deleted, accepted, and leaving the
 * family; an invitation to a phone the store knows is also received by that user, and accepting it
 * joins both; declining, revoking and leaving end it for both. Leaving freezes creating a family for
 * both members for freezeDays days (an active family's freeze_days_amount; without a family, the days
 * left, with is_creation_allowed false). Answers are FamilyResponse's shape; without a family or
 * invitation only is_creation_allowed (and freeze_days_amount while frozen).
 */
package stubs.backend

import com.google.gson.JsonObject
import stubs.backend.StoreBackend.Answer

fun StoreBackend.familyRoutes() {
    /** User id to its family answer (status, users, invite). */
    val families = HashMap<String, JsonObject>()
    var lastInvite = 0
    fun member(userId: String) = state.user(userId)?.getAsJsonObject("user")?.let { user ->
        JsonObject().apply { listOf("id", "name", "phone", "email", "gender").forEach { k -> user[k]?.let { add(k, it) } } }
    }
    /** Days that creating a family stays frozen after leaving one; user id to the time its freeze ends. */
    val freezeDays = 30
    val frozenUntil = HashMap<String, Long>()
    val day = 24 * 60 * 60 * 1000L
    fun daysFrozen(userId: String) = (((frozenUntil[userId] ?: 0L) - System.currentTimeMillis()).coerceAtLeast(0L) + day - 1).div(day).toInt()
    fun answerOf(userId: String) = families[userId]?.deepCopy() ?: JsonObject().apply {
        val days = daysFrozen(userId)
        addProperty("is_creation_allowed", days == 0)
        if (days > 0) addProperty("freeze_days_amount", days)
    }
    /** The other user of [userId]'s invitation or family. */
    fun otherOf(userId: String): String? = families[userId]?.let { family ->
        family.getAsJsonObject("invite")?.let { invite ->
            if (invite["is_originator"].asBoolean) invite.getAsJsonObject("participant_user")["phone"]?.asString?.let { state.userIdByPhone(it) }
            else invite.getAsJsonObject("originator_user")?.get("id")?.asString
        } ?: listOf("originator_user", "participant_user").mapNotNull { family.getAsJsonObject(it)?.get("id")?.asString }.firstOrNull { it != userId }
    }
    /** Ends [userId]'s invitation or family, and the other user's side of the same one. */
    fun endBoth(userId: String) {
        otherOf(userId)?.takeIf { otherOf(it) == userId }?.let { families.remove(it) }
        families.remove(userId)
    }

    route("GET", "/v2/users/self/family") { call -> signedIn(call) { Answer(200, answerOf(it)) } }
    route("POST", "/v2/users/self/family/invite") { call ->
        signedIn(call) { userId ->
            val phone = call.json()?.get("phone")?.asString.orEmpty()
            val own = member(userId)?.get("phone")?.asString
            when {
                !Regex("7\\d{10}").matches(phone) -> StoreBackend.error(400, "Wrong phone $phone")
                phone == own -> StoreBackend.error(400, "An invitation to one's own phone")
                daysFrozen(userId) > 0 -> StoreBackend.error(409, "Creating a family is frozen for ${daysFrozen(userId)} days")
                families[userId] != null -> StoreBackend.error(409, "Already in a family or inviting")
                else -> {
                    val invitee = state.userIdByPhone(phone)
                    families[userId] = JsonObject().apply {
                        addProperty("is_creation_allowed", false)
                        addProperty("is_originator", true)
                        add("invite", JsonObject().apply {
                            addProperty("id", ++lastInvite)
                            addProperty("status", "active")
                            addProperty("is_originator", true)
                            add("originator_user", member(userId))
                            add("participant_user", JsonObject().apply { addProperty("phone", phone) })
                        })
                    }
                    // The invited user, when the store knows the phone, sees the invitation as received.
                    if (invitee != null && families[invitee] == null) families[invitee] = families.getValue(userId).deepCopy().apply {
                        addProperty("is_originator", false)
                        getAsJsonObject("invite").addProperty("is_originator", false)
                        getAsJsonObject("invite").add("participant_user", member(invitee))
                    }
                    Answer(200, answerOf(userId))
                }
            }
        }
    }
    route("PUT", "/v2/users/self/family/invite/status") { call ->
        signedIn(call) { userId ->
            val invite = families[userId]?.getAsJsonObject("invite") ?: return@signedIn StoreBackend.error(404, "No invitation")
            invite.addProperty("status", call.json()?.get("status")?.asString)
            endBoth(userId)
            Answer(200, answerOf(userId))
        }
    }
    route("DELETE", "/v2/users/self/family/invite") { call ->
        signedIn(call) { userId ->
            families[userId]?.getAsJsonObject("invite") ?: return@signedIn StoreBackend.error(404, "No invitation")
            endBoth(userId)
            Answer(200, answerOf(userId))
        }
    }
    route("POST", "/v2/users/self/family") { call ->
        signedIn(call) { userId ->
            val family = families[userId]
            val invite = family?.getAsJsonObject("invite")?.takeIf { !it["is_originator"].asBoolean }
                ?: return@signedIn StoreBackend.error(404, "No invitation to accept")
            family.remove("invite")
            family.addProperty("status", "active")
            family.addProperty("freeze_days_amount", freezeDays)
            family.addProperty("is_originator", false)
            family.add("originator_user", invite["originator_user"])
            family.add("participant_user", member(userId))
            // The inviter is now in the family too.
            families[invite["originator_user"].asJsonObject["id"].asString] = family.deepCopy().apply { addProperty("is_originator", true) }
            Answer(200, answerOf(userId))
        }
    }
    route("DELETE", "/v2/users/self/family") { call ->
        signedIn(call) { userId ->
            families[userId] ?: return@signedIn StoreBackend.error(404, "No family")
            listOfNotNull(userId, otherOf(userId)).forEach { frozenUntil[it] = System.currentTimeMillis() + freezeDays * day }
            endBoth(userId)
            Answer(200, answerOf(userId))
        }
    }
}
