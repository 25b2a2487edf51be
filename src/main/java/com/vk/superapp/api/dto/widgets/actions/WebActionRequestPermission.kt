/*
 * Describes an action that requests a list of permissions, with an optional fallback action and
 * accessibility label. For the parcel, writeToParcel turns the permission list into enum names,
 * and the Parcel constructor, used by CREATOR, maps them back with valueOf. All fields are read in
 * the order they are written. equals and hashCode compare the list element by element, so the
 * order and any duplicates of permissions affect both.
 */
package com.vk.superapp.api.dto.widgets.actions

import android.os.Parcel
import android.os.Parcelable

/**
 * Запросить разрешение.
 *
 * @param permissions Названия разрешений (scope).
 * @param fallbackAction [[WebAction]] Web-action, который применится, если действие с первичным действием не получилось выполнить.
 * @param accessibilityLabel Надпись для TTS (при наведении)
 */
class WebActionRequestPermission(
    val permissions: List<PermissionType>,
    val fallbackAction: WebAction? = null,
    val accessibilityLabel: String? = null,
    val type: String = "request_permission",
) : WebAction() {

    /**
     * Throws if the string list is null or holds a name that is not a PermissionType constant. An
     * empty list yields an empty permissions list.
     */
    constructor(parcel: Parcel) : this(
        permissions = parcel.createStringArrayList()!!.map { PermissionType.valueOf(it) },
        fallbackAction = parcel.readParcelable(WebAction::class.java.classLoader),
        accessibilityLabel = parcel.readString(),
        type = parcel.readString()!!
    )

    /**
     * These constants are stored in the parcel by name, so the names must stay as written for
     * valueOf to read them back.
     */
    enum class PermissionType {
        GEO,
        CONTACTS;
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WebActionRequestPermission) return false

        if (permissions != other.permissions) return false
        if (fallbackAction != other.fallbackAction) return false
        if (accessibilityLabel != other.accessibilityLabel) return false
        if (type != other.type) return false

        return true
    }

    /**
     * Starts from the list's own hash, which depends on element order, then folds the remaining
     * properties with multiplier 31 and counts null as 0.
     */
    override fun hashCode(): Int {
        var result = permissions.hashCode()
        result = 31 * result + (fallbackAction?.hashCode() ?: 0)
        result = 31 * result + (accessibilityLabel?.hashCode() ?: 0)
        result = 31 * result + type.hashCode()
        return result
    }

    override fun toString(): String =
        StringBuilder("WebActionRequestPermission(permissions=").append(permissions).append(", fallbackAction=")
                .append(fallbackAction).append(", accessibilityLabel=").append(accessibilityLabel)
                .append(", type=").append(type).append(")").toString()

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writes the names in list order. For example, [GEO, CONTACTS] becomes the strings GEO and
        // CONTACTS, which the constructor maps back to the same constants in the same order.
        parcel.writeStringList(permissions.map { it.name })
        parcel.writeParcelable(fallbackAction, flags)
        parcel.writeString(accessibilityLabel)
        parcel.writeString(type)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WebActionRequestPermission> = object : Parcelable.Creator<WebActionRequestPermission> {
            override fun createFromParcel(parcel: Parcel): WebActionRequestPermission = WebActionRequestPermission(parcel)

            override fun newArray(size: Int): Array<WebActionRequestPermission?> = arrayOfNulls(size)
        }
    }
}
