/*
 * Parses a user address with plain Gson and then swaps null apartment, floor, porch and notes
 * values for empty strings, so callers can read those fields without null checks.
 */
package ru.melvilor.dmbonus.network.deserializer

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import ru.melvilor.dmbonus.network.users.model.useraddress.UserAddressResponse
import java.lang.reflect.Type

class UserAddressDeserializer : JsonDeserializer<UserAddressResponse> {
    private val gson = Gson()

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): UserAddressResponse? {
        // A null element reaches fromJson as null and the method returns null; a non-object
        // element makes asJsonObject throw instead.
        val element = gson.fromJson(json?.asJsonObject, UserAddressResponse::class.java)
        return element?.copy(
            apartment=element.apartment.orEmpty(),
            floor=element.floor.orEmpty(),
            porch=element.porch.orEmpty(),
            notes=element.notes.orEmpty()
        )
    }
}
