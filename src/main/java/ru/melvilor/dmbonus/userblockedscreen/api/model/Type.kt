package ru.melvilor.dmbonus.userblockedscreen.api.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** Which page the blocked-user screen shows: the block notice, or the report sent. */
@Parcelize
enum class Type : Parcelable {
    Main,
    Success
}
