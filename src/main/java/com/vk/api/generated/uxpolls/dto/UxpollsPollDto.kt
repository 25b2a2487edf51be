/*
 * Describes one poll: its ID, questions, trigger event names, completion text, and optional
 * initial height and response status, with StatusDto as the nested enum of statuses. writeToParcel
 * and createFromParcel share a strict field order, with required lists written by size and
 * optional values preceded by a 0/1 flag. Questions are written with writeParcelable and read with
 * readParcelable using this class's class loader. The status uses StatusDto's own name-based
 * format.
 */
package com.vk.api.generated.uxpolls.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class UxpollsPollDto(
    /**
     * Poll ID.
     */
    @SerializedName("id")
    val id: Int,

    /**
     * List of questions.
     */
    @SerializedName("questions")
    val questions: List<UxpollsQuestionDto>,

    /**
     * List of trigger events.
     */
    @SerializedName("triggers")
    val triggers: List<String>,

    /**
     * Poll completion dialog text.
     */
    @SerializedName("completion_message")
    val completionMessage: String?,

    /**
     * Initial height of the poll display area.
     */
    @SerializedName("initial_height")
    val initialHeight: Int? = null,

    /**
     * Poll response status.
     */
    @SerializedName("status")
    val status: StatusDto? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeInt(id)
            with(questions) {
                writeInt(size)
                forEach {
                    // writeParcelable records the item's class name before its fields, which
                    // readParcelable needs in order to find the creator.
                    writeParcelable(it, flags)
                }
            }
            // Read back with createStringArrayList; the !! there relies on a non-null list having
            // been written.
            writeStringList(triggers)
            writeString(completionMessage)
            // The flag 1 is followed by the value, so a height of 0 is still kept apart from null.
            initialHeight?.let {
                writeInt(1)
                writeInt(it)
            } ?: writeInt(0)
            with(status) {
                if (this == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    this.writeToParcel(dest, flags)
                }
            }
        }
    }

    /**
     * Poll response status.
     */
    enum class StatusDto(val value: String) : Parcelable {
        @SerializedName("completed")
        COMPLETED("completed"),
        @SerializedName("expired")
        EXPIRED("expired");

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(name)
        }

        companion object CREATOR : Parcelable.Creator<StatusDto> {
            override fun createFromParcel(parcel: Parcel): StatusDto {
                // Reads the enum constant name, so "EXPIRED" gives EXPIRED; a null string or an
                // unknown name throws.
                val x = parcel.readString()!!.let { StatusDto.valueOf(it) }
                return x
            }

            override fun newArray(size: Int): Array<StatusDto?> {
                return arrayOfNulls(size)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<UxpollsPollDto> {
        override fun createFromParcel(parcel: Parcel): UxpollsPollDto {
            return UxpollsPollDto(
                id = parcel.readInt(),
                questions = mutableListOf<UxpollsQuestionDto>().also { list ->
                    for (i in 0 until parcel.readInt()) {
                        // The loop bound readInt() runs once, before the first question, and
                        // matches the size written by writeToParcel.
                        val value = parcel.readParcelable<UxpollsQuestionDto>(UxpollsPollDto::class.java.classLoader)!!
                        list.add(value)
                    }
                },
                triggers = parcel.createStringArrayList()!!,
                completionMessage = parcel.readString(),
                initialHeight = parcel.readInt().takeIf { it != 0 }?.let {
                    parcel.readInt()
                },
                status = if (parcel.readInt().takeIf { it != 0 } != null) {
                    // Reached only when the flag is non-zero; otherwise status stays null and
                    // nothing more is read.
                    StatusDto.CREATOR.createFromParcel(parcel)
                } else null
            )
        }

        override fun newArray(size: Int): Array<UxpollsPollDto?> {
            return arrayOfNulls(size)
        }
    }
}
