/*
 * Two Parcelable singleton arguments that pick the personal-data or settings variant of the
 * account flow.
 */
package ru.melvilor.dmbonus.domain.usersapi.account.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed interface AccountArgument : Parcelable {
    @Parcelize
    object PersonalDataArgument : AccountArgument
    @Parcelize
    object SettingsDataArgument : AccountArgument
}
