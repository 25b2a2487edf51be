/*
 * Models an identity address card on the WebIdentityCard base, exporting a short JSON form and
 * writing all seven fields through the Serializer stream. CREATOR rebuilds the card by reading the
 * fields in the exact order serialize writes them.
 */
package com.vk.superapp.api.dto.identity

import org.json.JSONObject

data class WebIdentityAddress(
    override val label: WebIdentityLabel,
    override val fullAddress: String,
    val postalCode: String,
    val specifiedAddress: String,
    override val id: Int,
    val cityId: Int,
    val countryId: Int
) : WebIdentityCard() {

    override val labelName: String get() = label.name

    /**
     * Matches the "address" key that WebIdentityCardData uses to pick the address list.
     */
    override val type: String get() = "address"

    /**
     * Only the label name, the full address and a non-empty postal code go into the JSON;
     * specifiedAddress, id, cityId and countryId are left out.
     */
    override fun toJson(): JSONObject {
        val json = JSONObject()
        json.put("label", label.name)
        json.put("full_address", fullAddress)
        if (postalCode.isNotEmpty()) {
            json.put("postal_code", postalCode)
        }
        return json
    }

    /**
     * Changing this order, such as swapping the three ints, would make CREATOR read ids into the
     * wrong fields.
     */
    override fun serialize(serializer: com.vk.core.serialize.Serializer) {
        serializer.writeStreamParcelable(label)
        serializer.writeString(fullAddress)
        serializer.writeString(postalCode)
        serializer.writeString(specifiedAddress)
        serializer.writeInt(id)
        serializer.writeInt(cityId)
        serializer.writeInt(countryId)
    }

    companion object {
        @JvmField
        val CREATOR: com.vk.core.serialize.Serializer.Creator<WebIdentityAddress> =
            object : com.vk.core.serialize.Serializer.Creator<WebIdentityAddress> {
                override fun newArray(size: Int) = arrayOfNulls<WebIdentityAddress>(size)
                override fun createFromSerializer(serializer: com.vk.core.serialize.Serializer): WebIdentityAddress =
                    WebIdentityAddress(
                        label = serializer.readStreamParcelable(WebIdentityLabel::class.java.classLoader)!!,
                        fullAddress = serializer.readString()!!,
                        postalCode = serializer.readString()!!,
                        specifiedAddress = serializer.readString()!!,
                        id = serializer.readInt(),
                        cityId = serializer.readInt(),
                        countryId = serializer.readInt()
                    )
            }
    }
}
