/*
 * Parcelable data holder that bundles an amount string, an all-amount flag, a list of pet ids and
 * a birthday banner type.
 */
package ru.melvilor.dmbonus.domain.petprofile.holiday

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ru.melvilor.dmbonus.domain.petprofile.birthday.PetBirthdayBannerType

@Parcelize
data class SimplePetsBirthdayModel(
    val amount: String,
    val isAllAmount: Boolean,
    val petIds: List<String>,
    val petBirthdayBannerTypeModel: PetBirthdayBannerType,
) : Parcelable
