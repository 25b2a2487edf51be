// Stand-in for the VK SDK's user id (com.vk.dto.common.id, not served by any registry): a
// parcelable number, read and written by Gson as a plain JSON number. The GsonSerializer flag that
// the SDK's two Gson factories differ by is kept; this stand-in writes ids the same way either way.
package com.vk.dto.common.id

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

data class UserId(val value: Long) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(value)
    }

    class GsonSerializer(val flag: Boolean) : JsonSerializer<UserId>, JsonDeserializer<UserId> {
        override fun serialize(src: UserId, typeOfSrc: Type, context: JsonSerializationContext): JsonElement =
            JsonPrimitive(src.value)

        override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): UserId =
            UserId(json.asLong)
    }

    companion object {
        @JvmField
        val DEFAULT = UserId(0L)

        @JvmField
        val CREATOR = object : Parcelable.Creator<UserId> {
            override fun createFromParcel(source: Parcel) = UserId(source.readLong())

            override fun newArray(size: Int) = arrayOfNulls<UserId>(size)
        }
    }
}
