/*
 * Carries an internal widget action as a Parcelable: a typed payload, an optional fallback action,
 * an optional accessibility label and a required type string. The payload is one of three sealed
 * variants, and each variant writes and reads its own fields in a fixed order. The outer action
 * writes the payload and the fallback as nested parcelables, so on the reading side each variant's
 * own CREATOR rebuilds it.
 */
package com.vk.superapp.api.dto.widgets.actions

import android.os.Parcel
import android.os.Parcelable
import parcelutil.ParcelStrings
import com.vk.superapp.api.dto.assistant.AssistantSuggest
import java.util.Locale

data class WebActionVkInternal(
    val payload: Payload,
    val fallbackAction: WebAction?,
    val accessibilityLabel: String?,
    override val type: String,
) : WebAction() {

    /**
     * Reads fields in exactly the order writeToParcel writes them; payload and type are forced
     * non-null, so a parcel holding null in either place throws NullPointerException.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable<Payload>(Payload::class.java.classLoader)!!,
        parcel.readParcelable<WebAction>(WebAction::class.java.classLoader),
        parcel.readString(),
        parcel.readString()!!
    )

    sealed class Payload : Parcelable {

        // Final so no variant can override it; 0 means no variant flattens file descriptors.
        final override fun describeContents(): Int = 0

        data class Music(
            val extra: MusicMode,
            val blockId: String?,
            val itemId: Int,
        ) : Payload() {

            /**
             * Mirrors the writeToParcel order: mode name, nullable block id, then item id.
             */
            constructor(parcel: Parcel) : this(
                modeFrom(parcel.readString()!!),
                parcel.readString(),
                parcel.readInt()
            )

            override fun writeToParcel(dest: Parcel, i: Int) {
                // Writes the enum constant name, which modeFrom turns back into the same constant
                // on read.
                dest.writeString(extra.name)
                dest.writeString(blockId)
                dest.writeInt(itemId)
            }

            enum class MusicMode {
                PLAY,
                SHUFFLE
            }

            companion object CREATOR : Parcelable.Creator<Music> {
                override fun createFromParcel(parcel: Parcel): Music = Music(parcel)
                override fun newArray(size: Int): Array<Music?> = arrayOfNulls(size)

                // Unknown mode names fall back to PLAY.
                private fun modeFrom(name: String): MusicMode {
                    return try {
                        // Uppercasing with Locale.US keeps the result independent of device
                        // locale, so "shuffle" becomes "SHUFFLE" and maps to SHUFFLE.
                        MusicMode.valueOf(name.uppercase(Locale.US))
                    } catch (_: IllegalArgumentException) {
                        MusicMode.PLAY
                    }
                }
            }
        }

        data class OpenAssistant(
            val suggest: AssistantSuggest?
        ) : Payload() {

            /**
             * Null is a valid result here, matching the nullable suggest that writeToParcel passes
             * to writeParcelable.
             */
            constructor(parcel: Parcel) : this(
                suggest = parcel.readParcelable(AssistantSuggest::class.java.classLoader)
            )

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeParcelable(suggest, flags)
            }

            companion object CREATOR : Parcelable.Creator<OpenAssistant> {
                override fun createFromParcel(parcel: Parcel): OpenAssistant = OpenAssistant(parcel)
                override fun newArray(size: Int): Array<OpenAssistant?> = arrayOfNulls(size)
            }
        }

        data class ShareMe(
            val widgetPayload: String
        ) : Payload() {

            constructor(parcel: Parcel) : this(ParcelStrings.read(parcel))

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(widgetPayload)
            }

            companion object CREATOR : Parcelable.Creator<ShareMe> {
                override fun createFromParcel(parcel: Parcel) = ShareMe(parcel)
                override fun newArray(size: Int): Array<ShareMe?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * The order here must match the Parcel constructor; changing either side alone shifts every
     * later field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(payload, flags)
        parcel.writeParcelable(fallbackAction, flags)
        parcel.writeString(accessibilityLabel)
        parcel.writeString(type)
    }

    companion object {
        @JvmField
        val CREATOR = WebActionVkInternalCreator()
    }

    class WebActionVkInternalCreator : Parcelable.Creator<WebActionVkInternal> {
        override fun createFromParcel(parcel: Parcel): WebActionVkInternal {
            return WebActionVkInternal(parcel)
        }

        override fun newArray(size: Int): Array<WebActionVkInternal?> {
            return arrayOfNulls(size)
        }
    }
}
