/*
 * Describes an action that opens a URL with a chosen target and an optional fallback action, and
 * carries a silent flag and a timestamp that are exposed through ReadableAction. Instances travel
 * through an Android Parcel. writeToParcel writes seven values in a fixed order, and the Parcel
 * constructor, reached through CREATOR, reads them back in that same order. Equality and hashing
 * use only url, target, fallbackAction and accessibilityLabel.
 */
package com.vk.superapp.api.dto.widgets.actions

import android.os.Parcel
import android.os.Parcelable
import com.vk.superapp.core.extensions.readBooleanCompat
import util.ParcelStrings

/**
 * Открыть url страницы.
 *
 * @param url URL страницы, на которую надо перейти.
 * @param target Цель, куда открывается ссылка.
 * @param fallbackAction [[WebAction]] Web-action, который применится, если действие с первичным действием не получилось выполнить.
 * @param accessibilityLabel Надпись для TTS (при наведении)
 */
open class WebActionOpenUrl(
    val url: String,
    val target: OpenTarget,
    val fallbackAction: WebAction? = null,
    val accessibilityLabel: String? = null,
    val silent: Boolean,
    val timestamp: Long,
    val type: String = "open_url",
) : WebAction(), ReadableAction {

    /**
     * Reads the fields in exactly the order writeToParcel writes them. A null target or type fails
     * the non-null assertion, and a target name that matches no constant makes valueOf throw.
     */
    constructor(parcel: Parcel) : this(
        url = ParcelStrings.read(parcel),
        target = parcel.readString()!!.let { OpenTarget.valueOf(it) },
        fallbackAction = parcel.readParcelable(WebAction::class.java.classLoader),
        accessibilityLabel = parcel.readString(),
        silent = parcel.readBooleanCompat(),
        timestamp = parcel.readLong(),
        type = parcel.readString()!!
    )

    /**
     * Constants go into the parcel by their name, so renaming one stops valueOf from reading back
     * values written under the old name.
     */
    enum class OpenTarget {
        external,
        internal,
        internal_hidden,
        authorize,
        default;
    }

    override val isSilent: Boolean
        get() = silent

    override fun getActionTimestamp(): Long {
        return timestamp
    }

    /**
     * Two instances are equal even when silent, timestamp or type differ, because only these four
     * fields are compared.
     */
    override fun equals(other: Any?): Boolean =
        other is WebActionOpenUrl &&
            url == other.url &&
            target == other.target &&
            fallbackAction == other.fallbackAction &&
            accessibilityLabel == other.accessibilityLabel

    /**
     * A null accessibilityLabel or fallbackAction is skipped rather than folded in as 0. For
     * example, url and target alone give 31 * url.hashCode() + target.hashCode().
     */
    override fun hashCode(): Int {
        var result = url.hashCode()
        result = 31 * result + target.hashCode()
        accessibilityLabel?.let {
            result = 31 * result + it.hashCode()
        }
        fallbackAction?.let {
            result = 31 * result + it.hashCode()
        }
        return result
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
        parcel.writeString(target.name)
        parcel.writeParcelable(fallbackAction, flags)
        parcel.writeString(accessibilityLabel)
        // The boolean goes out as a single byte, 1 or 0, which readBooleanCompat reads back in the
        // constructor.
        parcel.writeByte(if (silent) 1.toByte() else 0.toByte())
        parcel.writeLong(timestamp)
        parcel.writeString(type)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WebActionOpenUrl> = object : Parcelable.Creator<WebActionOpenUrl> {
            override fun createFromParcel(parcel: Parcel): WebActionOpenUrl = WebActionOpenUrl(parcel)

            override fun newArray(size: Int): Array<WebActionOpenUrl?> = arrayOfNulls(size)
        }
    }
}
