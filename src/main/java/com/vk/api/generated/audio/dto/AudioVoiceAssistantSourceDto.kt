/*
 * Carries one voice-assistant audio source record: Gson fills its thirteen nullable fields from
 * the JSON keys named in the annotations, and the Parcelable methods flatten it into an Android
 * Parcel and back. writeToParcel and CREATOR.createFromParcel walk the fields in the same order,
 * so adding, removing or reordering a field has to be done in both places at once. Strings go in
 * as Parcel strings, which carry null on their own, while the single Int field needs an extra
 * presence flag.
 */
package com.vk.api.generated.audio.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AudioVoiceAssistantSourceDto(
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("url")
    val url: String? = null,
    @SerializedName("uid")
    val uid: String? = null,
    @SerializedName("audio_hash")
    val audioHash: String? = null,
    @SerializedName("artist")
    val artist: String? = null,
    @SerializedName("album_uid")
    val albumUid: String? = null,
    @SerializedName("duration")
    val duration: Int? = null,
    @SerializedName("media_type")
    val mediaType: String? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("cpp_hash")
    val cppHash: String? = null,
    @SerializedName("phrase_id")
    val phraseId: String? = null,
    @SerializedName("skill_name")
    val skillName: String? = null,
) : Parcelable {
    /**
     * Zero tells Android that the flattened form holds no file descriptors or other special
     * objects.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type)
        dest.writeString(name)
        dest.writeString(url)
        dest.writeString(uid)
        dest.writeString(audioHash)
        dest.writeString(artist)
        dest.writeString(albumUid)
        // Presence flag followed by the value
        if (duration == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(duration)
        }
        dest.writeString(mediaType)
        dest.writeString(title)
        dest.writeString(cppHash)
        dest.writeString(phraseId)
        dest.writeString(skillName)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field on the class, which is where the Android
         * framework looks for it when rebuilding the object.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<AudioVoiceAssistantSourceDto> = object : Parcelable.Creator<AudioVoiceAssistantSourceDto> {
            // Named arguments are evaluated in the order written, so each read takes the next
            // entry exactly as writeToParcel produced it. For duration, a flag of 0 gives null and
            // otherwise the next int is the value; for example, the ints 1, 180 give a duration of
            // 180.
            override fun createFromParcel(parcel: Parcel) = AudioVoiceAssistantSourceDto(
                    type = parcel.readString(),
                    name = parcel.readString(),
                    url = parcel.readString(),
                    uid = parcel.readString(),
                    audioHash = parcel.readString(),
                    artist = parcel.readString(),
                    albumUid = parcel.readString(),
                    duration = if (parcel.readInt() == 0) null else parcel.readInt(),
                    mediaType = parcel.readString(),
                    title = parcel.readString(),
                    cppHash = parcel.readString(),
                    phraseId = parcel.readString(),
                    skillName = parcel.readString(),
            )

            override fun newArray(size: Int): Array<AudioVoiceAssistantSourceDto?> = arrayOfNulls(size)
        }
    }
}
