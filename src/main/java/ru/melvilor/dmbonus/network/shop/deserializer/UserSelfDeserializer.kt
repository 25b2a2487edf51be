/*
 * Picks the Authorized or Anonymous UserSelf class by whether the JSON object has a "user" key,
 * then parses it with a plain Gson into that class.
 */
package ru.melvilor.dmbonus.network.shop.deserializer

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import ru.melvilor.dmbonus.model.basket.UserSelf

class UserSelfDeserializer : JsonDeserializer<UserSelf?> {

    private val gson = Gson()

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): UserSelf {
        // For example {"user":{...}} parses as Authorized and {} as Anonymous; a null element
        // skips the key check and goes to the Anonymous branch.
        return if (json != null && json.asJsonObject.has("user")) {
            gson.fromJson(json.asJsonObject, UserSelf.Authorized::class.java)
        } else gson.fromJson(json?.asJsonObject, UserSelf.Anonymous::class.java)
    }
}
