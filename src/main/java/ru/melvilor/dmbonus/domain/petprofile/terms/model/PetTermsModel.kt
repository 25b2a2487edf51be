/*
 * Parcelable bundle of terms values (amount, days, percent and link), all held as strings.
 */
package ru.melvilor.dmbonus.domain.petprofile.terms.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PetTermsModel(
    val amount: String,
    val days: String,
    val percent: String,
    val link: String
): Parcelable
