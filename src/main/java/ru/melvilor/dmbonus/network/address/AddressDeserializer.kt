/*
 * Turns a JSON address that arrives either as an object or as a bare string into an Address for
 * Gson.
 */
package ru.melvilor.dmbonus.network.address

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import ru.melvilor.dmbonus.domain.legacy.model.commons.Address
import java.lang.reflect.Type

class AddressDeserializer : JsonDeserializer<Address> {

    override fun deserialize(json: JsonElement, typeOfT: Type?, context: JsonDeserializationContext?): Address {
        return if (json.isJsonObject) {
            // A new default Gson has no adapter registered, so parsing the object form does not
            // call back into deserialize.
            Gson().fromJson(json.asJsonObject, Address::class.java)!!
        } else {
            Address(json.asString)
        }
    }

}
