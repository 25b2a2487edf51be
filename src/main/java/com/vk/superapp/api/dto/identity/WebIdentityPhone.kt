/*
 * Holds one phone entry of an identity card: a label, the stored number and a numeric id, reported
 * through the WebIdentityCard overrides as type "phone". Its value is the number with a leading
 * plus ensured. toJson and equality use the number exactly as stored, and toJson leaves out the
 * id. serialize writes label, number, id, and CREATOR reads them back in that order.
 */
package com.vk.superapp.api.dto.identity

import com.vk.core.serialize.Serializer
import kotlin.jvm.JvmField
import org.json.JSONObject

class WebIdentityPhone(
    @JvmField val label: WebIdentityLabel,
    @JvmField val number: String,
    @JvmField val id: Int
) : WebIdentityCard() {

    override fun getType(): String = "phone"

    override fun getId(): Int = id

    override fun getLabel(): WebIdentityLabel = label

    override fun toJson(): JSONObject {
        val json = JSONObject()
        json.put("label", label.name)
        json.put("number", number)
        return json
    }

    override fun getValue(): String = getFormattedNumber()

    /**
     * Adds "+" only when it is missing: "79001234567" becomes "+79001234567", a number already
     * starting with "+" stays as it is, and an empty number becomes "+".
     */
    fun getFormattedNumber(): String {
        return if (number.startsWith("+")) {
            number
        } else {
            "+$number"
        }
    }

    override fun getLabelName(): String = label.name

    override fun serialize(s: Serializer) {
        s.apply {
            writeStreamParcelable(label)
            writeString(number)
            writeInt(id)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WebIdentityPhone) return false
        // Labels compare by WebIdentityLabel rules, but numbers compare as raw strings, so "7900"
        // and "+7900" differ even though getValue shows both as "+7900".
        if (label != other.label) return false
        if (number != other.number) return false
        if (id != other.id) return false
        return true
    }

    override fun hashCode(): Int {
        return 31 * (31 * label.hashCode() + number.hashCode()) + id
    }

    override fun toString(): String {
        return "WebIdentityPhone(label=$label, number=$number, id=$id)"
    }

    companion object {
        @JvmField
        val CREATOR = object : Serializer.Creator<WebIdentityPhone> {
            override fun createFromSerializer(s: Serializer): WebIdentityPhone {
                val label = s.readStreamParcelable(WebIdentityLabel::class.java.classLoader) as WebIdentityLabel?
                return WebIdentityPhone(
                    label!!,
                    s.readString()!!,
                    s.readInt()
                )
            }

            override fun newArray(size: Int): Array<WebIdentityPhone?> = arrayOfNulls(size)
        }
    }
}
