/*
 * Parcelable screen states for bonus-card binding, letting either singleton travel through a
 * Bundle.
 */
package ru.melvilor.dmbonus.domain.usersapi.authapi.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class CabinetBindBonusCardScreenState : Parcelable {

    @Parcelize
    object Auth : CabinetBindBonusCardScreenState()

    @Parcelize
    object SocialAuth : CabinetBindBonusCardScreenState()
}
