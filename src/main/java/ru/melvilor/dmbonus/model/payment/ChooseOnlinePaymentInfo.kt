/*
 * Parcelable, so it can travel in a Bundle, around one nullable amount.
 */
package ru.melvilor.dmbonus.model.payment

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ChooseOnlinePaymentInfo(
    val oneAmountPaymentMokka: Double?
) : Parcelable
