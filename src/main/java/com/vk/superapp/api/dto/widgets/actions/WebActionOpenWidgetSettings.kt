/*
 * Describes an action that opens a widget's settings. It carries only an optional fallback action,
 * an accessibility label and a type string. The Parcel constructor, used by CREATOR, reads the
 * three values in the order writeToParcel writes them. equals, hashCode and toString all cover the
 * same three properties.
 */
package com.vk.superapp.api.dto.widgets.actions

import android.os.Parcel
import android.os.Parcelable

/**
 * Открыть настройки виджета.
 *
 * @param fallbackAction [[WebAction]] Web-action, который применится, если действие с первичным действием не получилось выполнить.
 * @param accessibilityLabel Надпись для TTS (при наведении)
 */
class WebActionOpenWidgetSettings(
    val fallbackAction: WebAction? = null,
    val accessibilityLabel: String? = null,
    val type: String = "open_widget_settings",
) : WebAction() {

    /**
     * A null type in the parcel fails the non-null assertion, while the fallback action and label
     * may be null.
     */
    constructor(parcel: Parcel) : this(
        fallbackAction = parcel.readParcelable(WebAction::class.java.classLoader),
        accessibilityLabel = parcel.readString(),
        type = parcel.readString()!!
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WebActionOpenWidgetSettings) return false

        if (fallbackAction != other.fallbackAction) return false
        if (accessibilityLabel != other.accessibilityLabel) return false
        if (type != other.type) return false

        return true
    }

    /**
     * Folds with multiplier 31 and uses 0 for null. An instance with both nullables null therefore
     * hashes to 31 * 0 + 0 = 0, then 31 * 0 + type.hashCode(), which is just type.hashCode().
     */
    override fun hashCode(): Int {
        var result = fallbackAction?.hashCode() ?: 0
        result = 31 * result + (accessibilityLabel?.hashCode() ?: 0)
        result = 31 * result + type.hashCode()
        return result
    }

    override fun toString(): String =
        StringBuilder("WebActionOpenWidgetSettings(fallbackAction=").append(fallbackAction)
                .append(", accessibilityLabel=").append(accessibilityLabel).append(", type=").append(type).append(")").toString()

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The nested fallback action is written first, so the constructor must read it before the
        // label and the type.
        parcel.writeParcelable(fallbackAction, flags)
        parcel.writeString(accessibilityLabel)
        parcel.writeString(type)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WebActionOpenWidgetSettings> = object : Parcelable.Creator<WebActionOpenWidgetSettings> {
            override fun createFromParcel(parcel: Parcel): WebActionOpenWidgetSettings = WebActionOpenWidgetSettings(parcel)

            override fun newArray(size: Int): Array<WebActionOpenWidgetSettings?> = arrayOfNulls(size)
        }
    }
}
