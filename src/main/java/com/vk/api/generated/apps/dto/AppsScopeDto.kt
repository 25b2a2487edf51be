/*
 * Holds one app permission scope, made of a required NameDto plus an optional title and
 * description, which Gson deserializes and Android passes around as a Parcelable. writeToParcel
 * first delegates to the enum, which writes its constant name, and then writes the two strings.
 * CREATOR reads the enum back through NameDto.CREATOR and then reads the strings in the same
 * order. Because name is non-null it gets no presence marker, so the reader always expects a
 * string in that first position.
 */
package com.vk.api.generated.apps.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * @param name - scope name
 * @param title - scope title
 * @param description - scope description
 */
public data class AppsScopeDto(
    @SerializedName("name")
    public val name: NameDto,
    @SerializedName("title")
    public val title: String?,
    @SerializedName("description")
    public val description: String?,
) : Parcelable {
    public override fun writeToParcel(
        out: Parcel,
        flags: Int,
    ): Unit = with(out) {
        // No null marker is written here. NameDto.writeToParcel adds one string, which is the
        // constant name.
        name.writeToParcel(out, flags)
        writeString(title)
        writeString(description)
    }


    public override fun describeContents(): Int = 0

    public enum class NameDto(
        public val `value`: String,
    ) : Parcelable {
        @SerializedName("friends")
        FRIENDS("friends"),
        @SerializedName("photos")
        PHOTOS("photos"),
        @SerializedName("video")
        VIDEO("video"),
        @SerializedName("pages")
        PAGES("pages"),
        @SerializedName("status")
        STATUS("status"),
        @SerializedName("notes")
        NOTES("notes"),
        @SerializedName("wall")
        WALL("wall"),
        @SerializedName("docs")
        DOCS("docs"),
        @SerializedName("groups")
        GROUPS("groups"),
        @SerializedName("stats")
        STATS("stats"),
        @SerializedName("market")
        MARKET("market"),
        @SerializedName("stories")
        STORIES("stories"),
        @SerializedName("app_widget")
        APP_WIDGET("app_widget"),
        @SerializedName("messages")
        MESSAGES("messages"),
        @SerializedName("manage")
        MANAGE("manage"),
        @SerializedName("notify")
        NOTIFY("notify"),
        @SerializedName("audio")
        AUDIO("audio"),
        @SerializedName("support")
        SUPPORT("support"),
        @SerializedName("menu")
        MENU("menu"),
        @SerializedName("wallmenu")
        WALLMENU("wallmenu"),
        @SerializedName("ads")
        ADS("ads"),
        @SerializedName("offline")
        OFFLINE("offline"),
        @SerializedName("notifications")
        NOTIFICATIONS("notifications"),
        @SerializedName("email")
        EMAIL("email"),
        @SerializedName("adsweb")
        ADSWEB("adsweb"),
        @SerializedName("leads")
        LEADS("leads"),
        @SerializedName("group_messages")
        GROUP_MESSAGES("group_messages"),
        @SerializedName("exchange")
        EXCHANGE("exchange"),
        @SerializedName("phone")
        PHONE("phone");

        public override fun describeContents(): Int = 0

        public override fun writeToParcel(
            out: Parcel,
            flags: Int,
        ): Unit = with(out) {
            // Writes the Kotlin constant name (for example "APP_WIDGET") and not the lowercase
            // value. Only the name can be passed back to valueOf.
            writeString(name)
        }


        public companion object {
            @JvmField
            public val CREATOR: Parcelable.Creator<NameDto> = object : Parcelable.Creator<NameDto> {
                override fun createFromParcel(parcel: Parcel): NameDto = with(parcel) {
                    // valueOf throws IllegalArgumentException for a name outside the enum, and
                    // readString()!! throws NullPointerException if a null string comes back.
                    valueOf(readString()!!)
                }


                override fun newArray(size: Int): Array<NameDto?> = arrayOfNulls(size)
            }
        }
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<AppsScopeDto> = object : Parcelable.Creator<AppsScopeDto> {
            public override fun createFromParcel(parcel: Parcel): AppsScopeDto = with(parcel) {
                // Reads in write order: the enum name first, then title, then description.
                AppsScopeDto(
                    NameDto.CREATOR.createFromParcel(parcel), readString(), readString()
                )
            }


            // Returns an array of the requested size with every slot null, as Parcelable.Creator
            // expects.
            public override fun newArray(size: Int): Array<AppsScopeDto?> = arrayOfNulls(size)
        }
    }
}
