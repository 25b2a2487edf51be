/*
 * Parcelable arguments for the blocked-user screen, carrying its screen type.
 */
package ru.melvilor.dmbonus.userblockedscreen.api.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class BlockedUserArguments(val typeScreen: Type):Parcelable
