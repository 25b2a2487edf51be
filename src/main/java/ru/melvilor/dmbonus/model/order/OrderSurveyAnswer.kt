/*
 * One survey answer option with value, description and type, made parcelable through Parcelize.
 */
package ru.melvilor.dmbonus.model.order

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class OrderSurveyAnswer(
    val value: String,
    val description: String,
    val type: String
) : Parcelable
