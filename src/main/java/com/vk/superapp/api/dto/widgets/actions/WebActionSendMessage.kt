/*
 * Describes an action that sends a WebMessage to the dialog given by peerId, with an optional
 * fallback action and accessibility label. writeToParcel writes five values in a fixed order, and
 * the Parcel constructor, reached via CREATOR, reads them back in that order. The message is
 * required and is read through j.a. equals, hashCode and toString cover all five properties.
 */
package com.vk.superapp.api.dto.widgets.actions

import android.os.Parcel
import android.os.Parcelable
import androidx.activity.result.j

/**
 * Отправить сообщение.
 *
 * @param peerId id диалога, куда отправлять сообщение.
 * @param message [[WebMessage]]
 * @param fallbackAction [[WebAction]] Web-action, который применится, если действие с первичным действием не получилось выполнить.
 * @param accessibilityLabel Надпись для TTS (при наведении)
 */
class WebActionSendMessage(
    val peerId: Long,
    val message: WebMessage,
    val fallbackAction: WebAction? = null,
    val accessibilityLabel: String? = null,
    val type: String = "send_message",
) : WebAction() {

    /**
     * The result of j.a goes through a non-null cast, so a null or non-WebMessage value throws
     * instead of producing an instance.
     */
    constructor(parcel: Parcel) : this(
        peerId = parcel.readLong(),
        message = j.a(WebMessage::class.java, parcel) as WebMessage,
        fallbackAction = parcel.readParcelable(WebAction::class.java.classLoader),
        accessibilityLabel = parcel.readString(),
        type = parcel.readString()!!
    )

    /**
     * Compares every property, type included, so actions that differ only in type are unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WebActionSendMessage) return false

        if (peerId != other.peerId) return false
        if (message != other.message) return false
        if (fallbackAction != other.fallbackAction) return false
        if (accessibilityLabel != other.accessibilityLabel) return false
        if (type != other.type) return false

        return true
    }

    /**
     * Starts from the hash of peerId and folds in message, fallbackAction, accessibilityLabel and
     * type with multiplier 31. The two nullable properties count as 0 when absent.
     */
    override fun hashCode(): Int {
        var result = peerId.hashCode()
        result = 31 * result + message.hashCode()
        result = 31 * result + (fallbackAction?.hashCode() ?: 0)
        result = 31 * result + (accessibilityLabel?.hashCode() ?: 0)
        result = 31 * result + type.hashCode()
        return result
    }

    override fun toString(): String =
        StringBuilder("WebActionSendMessage(peerId=").append(peerId).append(", message=").append(message)
                .append(", fallbackAction=").append(fallbackAction).append(", accessibilityLabel=")
                .append(accessibilityLabel).append(", type=").append(type).append(")").toString()

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(peerId)
        // The message is written as a nested Parcelable right after peerId, which is the position
        // where the constructor reads it.
        parcel.writeParcelable(message, flags)
        parcel.writeParcelable(fallbackAction, flags)
        parcel.writeString(accessibilityLabel)
        parcel.writeString(type)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WebActionSendMessage> = object : Parcelable.Creator<WebActionSendMessage> {
            override fun createFromParcel(parcel: Parcel): WebActionSendMessage = WebActionSendMessage(parcel)

            override fun newArray(size: Int): Array<WebActionSendMessage?> = arrayOfNulls(size)
        }
    }
}
