/*
 * Models one answer in which every field is optional. Gson maps it from JSON through the keys in
 * Fields, and it is also passed through Android Parcels. writeToParcel and
 * CREATOR.createFromParcel follow one fixed field order, so any change to one side must be
 * mirrored in the other. Nullable numbers, booleans and the video list each get a leading int
 * marker, while strings and the image list rely on Parcel's own null handling.
 */
package ru.melvilor.dmbonus.domain.legacy.model.reviews3.questions

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import ru.melvilor.dmbonus.domain.legacy.model.reviews3.VideoData

data class Answer(
    @SerializedName(Fields.id)
    val id: Long?,
    @SerializedName(Fields.text)
    val text: String?,
    @SerializedName(Fields.isAnonymous)
    val isAnonymous: Boolean?,
    @SerializedName(Fields.customerName)
    val customerName: String?,
    @SerializedName(Fields.origin)
    val origin: String?,
    @SerializedName(Fields.createdAt)
    val createdAt: String?,
    @SerializedName(Fields.likes)
    var likes: Int?,
    @SerializedName(Fields.dislikes)
    var dislikes: Int?,
    @SerializedName(Fields.currentCustomerReaction)
    var currentCustomerReaction: String?,
    @SerializedName(Fields.isCurrentCustomerAuthor)
    val isCurrentCustomerAuthor: Boolean?,
    @SerializedName(Fields.images)
    val images: List<String>?,
    @SerializedName(Fields.videos)
    val videos: List<VideoData?>?
): Parcelable {

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Answer> = object : Parcelable.Creator<Answer> {
            // Each readInt() == 0 check consumes the presence marker first, and the value itself
            // is read only when the marker is nonzero. A null id therefore occupies one int, and a
            // present id one int plus one long.
            override fun createFromParcel(parcel: Parcel) = Answer(
                id = if (parcel.readInt() == 0) null else parcel.readLong(),
                text = parcel.readString(),
                isAnonymous = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                customerName = parcel.readString(),
                origin = parcel.readString(),
                createdAt = parcel.readString(),
                likes = if (parcel.readInt() == 0) null else parcel.readInt(),
                dislikes = if (parcel.readInt() == 0) null else parcel.readInt(),
                currentCustomerReaction = parcel.readString(),
                isCurrentCustomerAuthor = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                images = parcel.createStringArrayList(),
                videos = if (parcel.readInt() == 0) {
                    null
                } else {
                    // Every element carries its own marker. A list [video, null] is stored as 1,
                    // 2, then 1 followed by the video's two strings, then 0.
                    val size = parcel.readInt()
                    val list = ArrayList<VideoData?>(size)
                    repeat(size) {
                        list.add(if (parcel.readInt() == 0) null else VideoData.CREATOR.createFromParcel(parcel))
                    }
                    list
                }
            )

            override fun newArray(size: Int) = arrayOfNulls<Answer>(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // likes and dislikes are var properties, which Kotlin will not smart-cast after a null
        // check, so these local copies let writeInt receive a plain Int.
        val likes = likes
        val dislikes = dislikes
        // Nullable values are preceded by a marker: 0 for null, 1 for a present value
        with(parcel){
            if (id == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeLong(id)
            }
            writeString(text)
            if (isAnonymous == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (isAnonymous) 1 else 0)
            }
            writeString(customerName)
            writeString(origin)
            writeString(createdAt)
            if (likes == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(likes)
            }
            if (dislikes == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(dislikes)
            }
            writeString(currentCustomerReaction)
            if (isCurrentCustomerAuthor == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (isCurrentCustomerAuthor) 1 else 0)
            }
            writeStringList(images)
            if (videos == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(videos.size)
                for (video in videos) {
                    if (video == null) {
                        writeInt(0)
                    } else {
                        writeInt(1)
                        // Delegates to VideoData, which appends its two strings. VideoData.CREATOR
                        // in the reader consumes exactly those two strings.
                        video.writeToParcel(this, flags)
                    }
                }
            }
        }
    }

    /**
     * Annotation arguments must be compile-time constants, hence const val. Each value is the JSON
     * key Gson uses for the matching property.
     */
    private object Fields {
        const val id: String = "id"
        const val text: String = "text"
        const val isAnonymous: String = "isAnonymous"
        const val customerName: String = "customerName"
        const val origin: String = "origin"
        const val createdAt: String = "createdAt"
        const val likes: String = "likes"
        const val dislikes: String = "dislikes"
        const val currentCustomerReaction: String = "currentCustomerReaction"
        const val isCurrentCustomerAuthor: String = "isCurrentCustomerAuthor"
        const val images: String = "images"
        const val videos: String = "videos"
    }
}
