/*
 * Models a bonus-card profile for Gson: owner details, a child list, an optional nested
 * BonusBalanceData, three push flags and the Response status fields. Most text fields are
 * nullable, while the lists, flags, timezone and status fields are declared non-null.
 */
package ru.melvilor.dmbonus.model.bonus

import com.google.gson.annotations.SerializedName
import ru.melvilor.dmbonus.domain.legacy.model.bonus.Response

data class BonusCardData(
        val childs: List<ChildData>,
        val balance: BonusBalanceData?,
        val birthday: String?,
        val cardNum: String?,
        val email: String?,
        val phoneNumber: String?,
        @SerializedName("firstname") val firstName: String?,
        @SerializedName("patronymic") val paternalName: String?,
        @SerializedName("lastname") val lastName: String?,
        val gender: String?,
        @SerializedName("lastOper") val lastOperation: String?,
        val pushAction: Boolean,
        val pushEvent: Boolean,
        val pushOperation: Boolean,
        val filledProfile: Boolean,
        val status: String?,
        val timezone: Int,
        override val code: Int,
        @SerializedName("error") override val error: Boolean,
        override val message: String,
        override val suggestion: String
) : Response()
