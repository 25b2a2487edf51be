/*
 * Gson deserializer that takes an address either as a JSON object or as any other element. An
 * object is mapped field by field. Anything else is read as a string and passed to the Address
 * constructor.
 */
package ru.melvilor.dmbonus.model.commons

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import ru.melvilor.dmbonus.domain.legacy.model.commons.Address
import java.lang.reflect.Type

class AddressDeserializer: JsonDeserializer<Address> {

    override fun deserialize(json: JsonElement, typeOfT: Type?, context: JsonDeserializationContext?): Address {
        return if(json is JsonObject){
            // A fresh Gson has none of this app's adapters registered, so this call maps the
            // object by reflection instead of coming back into this deserializer.
            Gson().fromJson(json.asJsonObject, Address::class.java)!!
        } else {
            Address(json.asString)
        }
    }

}
