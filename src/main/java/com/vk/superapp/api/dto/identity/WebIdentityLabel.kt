/*
 * Describes the label on an identity entry: an id and a name, where an id of zero or less marks
 * the label as temporary. Equality and hash share that split, so a temporary label never equals a
 * permanent one. It is written as id then name, and CREATOR reads it back in that order.
 */
package com.vk.superapp.api.dto.identity

import com.vk.core.serialize.Serializer
import kotlin.jvm.JvmField
import org.json.JSONObject
import java.util.Locale

class WebIdentityLabel(
    @JvmField val id: Int,
    @JvmField val name: String
) : Serializer.StreamParcelableAdapter() {
    fun isTemporary(): Boolean = id <= 0

    override fun serialize(s: Serializer) {
        s.apply {
            writeInt(id)
            writeString(name)
        }
    }

    // Labels without a positive id are compared by name, the others by id.
    override fun equals(other: Any?): Boolean {
        if (other == null) return false
        if (this === other) return true
        if (javaClass != other.javaClass) return false
        other as WebIdentityLabel
        if (isTemporary() && other.isTemporary() &&
            name.lowercase(Locale.ROOT) == other.name.lowercase(Locale.ROOT)
        ) {
            return true
        }
        if (!isTemporary() && !other.isTemporary() && id == other.id) {
            return true
        }
        return false
    }

    override fun hashCode(): Int {
        // Matches equals: id 7 gives 31*7 = 217 whatever the name, while a temporary label gives
        // the hash of its lowercased name, so "Home" and "HOME" agree.
        var result = if (isTemporary()) 0 else id
        result = 31 * result + (if (isTemporary()) name.lowercase(Locale.ROOT).hashCode() else 0)
        return result
    }

    override fun toString(): String {
        val json = JSONObject()
        // Same positive-id test as isTemporary: (5, "Work") prints {"id":5,"name":"Work"}, while
        // (0, "Work") prints {"name":"Work"}.
        if (id > 0) {
            json.put("id", id)
        }
        json.put("name", name)
        return json.toString()
    }

    companion object {
        @JvmField
        val CREATOR = object : Serializer.Creator<WebIdentityLabel> {
            override fun createFromSerializer(s: Serializer): WebIdentityLabel =
                WebIdentityLabel(s.readInt(), s.readString()!!)

            override fun newArray(size: Int): Array<WebIdentityLabel?> = arrayOfNulls(size)
        }
    }
}
