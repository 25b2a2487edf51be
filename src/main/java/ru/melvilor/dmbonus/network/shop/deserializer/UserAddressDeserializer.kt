/*
 * Parses a UserAddressModel with a plain Gson, then swaps null apartment, floor, porch and notes
 * for empty strings, so callers get these optional fields as non-null when the server omits them.
 */
package ru.melvilor.dmbonus.network.shop.deserializer

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import ru.melvilor.dmbonus.domain.usersapi.address.model.UserAddressModel

class UserAddressDeserializer : JsonDeserializer<UserAddressModel?> {

    private val gson = Gson()

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): UserAddressModel? {
        // asJsonObject throws for non-object input; a null element gives fromJson a null tree and
        // a null result, which skips the copy.
        return gson.fromJson(json?.asJsonObject, UserAddressModel::class.java)?.let {
            it.copy(
                apartment = it.apartment.orEmpty(),
                floor = it.floor.orEmpty(),
                porch = it.porch.orEmpty(),
                notes = it.notes.orEmpty(),
            )
        }
    }
}
