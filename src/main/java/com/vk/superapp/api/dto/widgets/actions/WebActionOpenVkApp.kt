/*
 * Describes an action that launches another mini app by appId, with an optional target, url,
 * launch context and fallback action. It passes through an Android Parcel. writeToParcel writes
 * seven values in a fixed order, and the Parcel constructor, reached via CREATOR, reads them in
 * that same order. equals, hashCode and toString cover all seven properties, and the action always
 * reports itself as silent.
 */
package com.vk.superapp.api.dto.widgets.actions

import android.os.Parcel
import android.os.Parcelable

/**
 * Открыть другое мини-приложение.
 *
 * @param appId id мини-приложения, которое надо запустить.
 * @param url URL мини приложения, или null.
 * @param context [[WebButtonContext]] Контекст, с которым запускается мини-приложение.
 * @param fallbackAction [[WebAction]] Web-action, который применится, если действие с первичным действием не получилось выполнить.
 * @param accessibilityLabel Надпись для TTS (при наведении)
 */
class WebActionOpenVkApp(
    val target: String? = null,
    val appId: Long,
    val url: String? = null,
    val context: WebButtonContext? = null,
    val fallbackAction: WebAction? = null,
    val accessibilityLabel: String? = null,
    val type: String = "open_vk_app",
) : WebAction(), ReadableAction {

    /**
     * The read order must match writeToParcel. Only type is asserted non-null, so a parcel holding
     * a null type throws here, while the other strings and Parcelables may come back null.
     */
    constructor(parcel: Parcel) : this(
        target = parcel.readString(),
        appId = parcel.readLong(),
        url = parcel.readString(),
        context = parcel.readParcelable(WebButtonContext::class.java.classLoader),
        fallbackAction = parcel.readParcelable(WebAction::class.java.classLoader),
        accessibilityLabel = parcel.readString(),
        type = parcel.readString()!!
    )

    /**
     * This is fixed at true for every instance, because no constructor parameter can change it.
     */
    override val isSilent: Boolean
        get() = true

    /**
     * This action carries no timestamp, so it reports 0.
     */
    override fun getActionTimestamp(): Long = 0L

    /**
     * All seven properties are compared, including type, so two actions that differ only in type
     * are unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WebActionOpenVkApp) return false

        if (target != other.target) return false
        if (appId != other.appId) return false
        if (url != other.url) return false
        if (context != other.context) return false
        if (fallbackAction != other.fallbackAction) return false
        if (accessibilityLabel != other.accessibilityLabel) return false
        if (type != other.type) return false

        return true
    }

    /**
     * Folds the properties in declaration order with multiplier 31 and counts a null property as
     * 0. Null fields therefore still shift the result, in step with the null-aware checks in
     * equals.
     */
    override fun hashCode(): Int {
        var result = target?.hashCode() ?: 0
        result = 31 * result + appId.hashCode()
        result = 31 * result + (url?.hashCode() ?: 0)
        result = 31 * result + (context?.hashCode() ?: 0)
        result = 31 * result + (fallbackAction?.hashCode() ?: 0)
        result = 31 * result + (accessibilityLabel?.hashCode() ?: 0)
        result = 31 * result + type.hashCode()
        return result
    }

    override fun toString(): String =
        StringBuilder("WebActionOpenVkApp(target=").append(target).append(", appId=").append(appId)
                .append(", url=").append(url).append(", context=").append(context).append(", fallbackAction=")
                .append(fallbackAction).append(", accessibilityLabel=").append(accessibilityLabel)
                .append(", type=").append(type).append(")").toString()

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(target)
        parcel.writeLong(appId)
        parcel.writeString(url)
        // context and fallbackAction are written as nested Parcelables, which the constructor
        // reads back with readParcelable and an explicit class loader.
        parcel.writeParcelable(context, flags)
        parcel.writeParcelable(fallbackAction, flags)
        parcel.writeString(accessibilityLabel)
        parcel.writeString(type)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WebActionOpenVkApp> = object : Parcelable.Creator<WebActionOpenVkApp> {
            override fun createFromParcel(parcel: Parcel): WebActionOpenVkApp = WebActionOpenVkApp(parcel)

            override fun newArray(size: Int): Array<WebActionOpenVkApp?> = arrayOfNulls(size)
        }
    }
}
