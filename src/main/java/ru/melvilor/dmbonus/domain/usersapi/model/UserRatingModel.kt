package ru.melvilor.dmbonus.domain.usersapi.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * User rating
 */
@Parcelize
data class UserRatingModel(
    val grade: RatingGradeModel?,
    val isRatingVisible: Boolean?,
    val purchaseRate: Int?,
    val purchaseRateThreshold: Int?,
    val totalPurchaseAmount: Int?,
    val totalPurchaseAmountThreshold: Int?,
): Parcelable
