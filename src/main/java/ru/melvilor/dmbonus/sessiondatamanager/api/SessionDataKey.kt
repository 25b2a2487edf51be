/*
 * Identifies one piece of session data by a scope key plus a data key. It has value equality, so
 * two keys with the same strings are interchangeable in lookups. It is Parcelable, so it can pass
 * through a Bundle or saved state. writeToParcel writes scopeKey then dataKey, and CREATOR reads
 * them back in that same order, so both sides must change together.
 */
package ru.melvilor.dmbonus.sessiondatamanager.api

import android.os.Parcel
import android.os.Parcelable

/**
 @param scopeKey - Данной параметр необходимо указать, чтобы удалить в SessionDataManager конкретнфй scope
 @param dataKey - Ключ для определения в рамках scope какие данные необходимо загрузить или сохранить
 */
class SessionDataKey(
    val scopeKey: String,
    val dataKey: String
) : Parcelable {

    /**
     * Combines both fields as 31 * scopeHash + dataHash, so keys that are equal under equals
     * always produce equal hashes.
     */
    override fun hashCode(): Int {
        var result = scopeKey.hashCode()
        result = 31 * result + dataKey.hashCode()
        return result
    }

    override fun toString(): String = "SessionDataKey(scopeKey=$scopeKey, dataKey=$dataKey)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SessionDataKey) return false

        if (scopeKey != other.scopeKey) return false
        if (dataKey != other.dataKey) return false

        return true
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(scopeKey)
        dest.writeString(dataKey)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<SessionDataKey> = object : Parcelable.Creator<SessionDataKey> {
            // The !! calls throw on a null string; writeToParcel writes both non-null fields, so a
            // parcel it produced reads back whole.
            override fun createFromParcel(parcel: Parcel): SessionDataKey =
                SessionDataKey(parcel.readString()!!, parcel.readString()!!)

            override fun newArray(size: Int): Array<SessionDataKey?> = arrayOfNulls(size)
        }

    }

}
