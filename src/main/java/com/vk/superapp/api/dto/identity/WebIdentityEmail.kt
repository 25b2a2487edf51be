/*
 * Holds one email entry of an identity card: a label, the address and a numeric id, reported
 * through the WebIdentityCard overrides as type "email" whose value is the address. The three
 * fields leave through serialize and come back through CREATOR in the same order. toJson carries
 * only the label name and the address, never the id. Equality and hash use all three fields, with
 * the label compared by its own rules.
 */
package com.vk.superapp.api.dto.identity

import com.vk.core.serialize.Serializer
import kotlin.jvm.JvmField
import org.json.JSONObject

class WebIdentityEmail(
    @JvmField val label: WebIdentityLabel,
    @JvmField val email: String,
    @JvmField val id: Int
) : WebIdentityCard() {
    override fun getType(): String = "email"

    override fun getId(): Int = id

    override fun getLabel(): WebIdentityLabel = label

    override fun toJson(): JSONObject {
        val json = JSONObject()
        json.put("label", label.name)
        json.put("email", email)
        return json
    }

    override fun getValue(): String = email

    override fun getLabelName(): String = label.name

    override fun serialize(s: Serializer) {
        s.apply {
            writeStreamParcelable(label)
            writeString(email)
            writeInt(id)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WebIdentityEmail) return false
        // Label equality follows WebIdentityLabel, so labels (0, "Home") and (-1, "home") match
        // here.
        if (label != other.label) return false
        if (email != other.email) return false
        if (id != other.id) return false
        return true
    }

    override fun hashCode(): Int {
        return 31 * (31 * label.hashCode() + email.hashCode()) + id
    }

    override fun toString(): String {
        return "WebIdentityEmail(label=$label, email=$email, id=$id)"
    }

    companion object {
        @JvmField
        val CREATOR = object : Serializer.Creator<WebIdentityEmail> {
            override fun createFromSerializer(s: Serializer): WebIdentityEmail {
                // Reads in the order serialize writes: label, email, id; a null label or email
                // stops at !! with a NullPointerException.
                val label = s.readStreamParcelable(WebIdentityLabel::class.java.classLoader) as WebIdentityLabel?
                return WebIdentityEmail(
                    label!!,
                    s.readString()!!,
                    s.readInt()
                )
            }

            override fun newArray(size: Int): Array<WebIdentityEmail?> = arrayOfNulls(size)
        }
    }
}
