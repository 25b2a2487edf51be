/*
 * Parcelable sealed choice between two stateless variants, so the value can be carried in an
 * Android Bundle.
 */
package ru.melvilor.dmbonus.model.domain.cabinet.auth.bindbonuscard

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class CabinetBindBonusCardScreenState : Parcelable {

    @Parcelize
    object Auth : CabinetBindBonusCardScreenState()

    @Parcelize
    object SocialAuth : CabinetBindBonusCardScreenState()
}
