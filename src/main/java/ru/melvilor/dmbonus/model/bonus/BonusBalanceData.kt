/*
 * Holds four bonus balance amounts as Doubles, next to the code, error, message and suggestion
 * fields it overrides from Response.
 */
package ru.melvilor.dmbonus.model.bonus

import com.google.gson.annotations.SerializedName
import ru.melvilor.dmbonus.domain.legacy.model.bonus.Response

data class BonusBalanceData(
        val active: Double,
        val debt: Double,
        val inactive: Double,
        val total: Double,
        override val code: Int,
        @SerializedName("error") override val error: Boolean,
        override val message: String,
        override val suggestion: String
) : Response()
