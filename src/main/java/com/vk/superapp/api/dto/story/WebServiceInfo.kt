/*
 * Streams extra sticker metadata through Serializer. createFromSerializer reads the fields back in
 * the same order that serializeTo writes them.
 */
package com.vk.superapp.api.dto.story

import com.vk.core.serialize.Serializer

/**
 * A model representing additional info about the sticker
 */
data class WebServiceInfo(
    val maskId: String?,
    val userIdBirthday: Int?,
    val openTextEditor: Boolean,
    val situationalSuggestId: Int?,
    val isMaskFavorite: Boolean?,
    val allowBackgroundEditor: Boolean?
) : Serializer.StreamParcelableAdapter() {

    override fun serializeTo(s: Serializer) {
        with(s) {
            writeString(maskId)
            writeNullableInt(userIdBirthday)
            // openTextEditor is non-null, so it takes a single byte with no presence marker.
            writeByte(if (openTextEditor) 1.toByte() else 0.toByte())
            writeNullableInt(situationalSuggestId)
            // A nullable Boolean is written as a presence byte, then a value byte. Null writes 0,
            // false writes 1 then 0, and true writes 1 then 1. The read side pairs this with
            // readNullableBoolean.
            isMaskFavorite?.let {
                writeByte(1.toByte())
                writeByte(if (it) 1.toByte() else 0.toByte())
            } ?: run {
                writeByte(0.toByte())
            }
            // allowBackgroundEditor uses the same presence-then-value byte layout as
            // isMaskFavorite.
            allowBackgroundEditor?.let {
                writeByte(1.toByte())
                writeByte(if (it) 1.toByte() else 0.toByte())
            } ?: run {
                writeByte(0.toByte())
            }
        }
    }

    companion object CREATOR : Serializer.Coser<WebServiceInfo>() {

        override fun newArray(size: Int) = arrayOfNulls<WebServiceInfo>(size)

        override fun createFromSerializer(s: Serializer): WebServiceInfo {
            return WebServiceInfo(
                maskId = s.readString(),
                userIdBirthday = s.readNullableInt(),
                openTextEditor = s.readBoolean(),
                situationalSuggestId = s.readNullableInt(),
                isMaskFavorite = s.readNullableBoolean(),
                allowBackgroundEditor = s.readNullableBoolean()
            )
        }
    }
}
