/*
 * Gson model of the birthday accruals response: a resources list with one accrual per pet. Every
 * field is nullable with a null default, so a missing JSON key stays null.
 */
package ru.melvilor.dmbonus.petbirthday.impl.data.model

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

class BirthdayPetProfileResponse(
    @SerializedName("resources") val resources: List<ResourcesResponse>? = null
) {
    class ResourcesResponse(
        @SerializedName("petId") val petId: BigDecimal? = null,
        @SerializedName("loyaltyCardNumber") val loyaltyCardNumber: String? = null,
        @SerializedName("accrualDate") val accrualDate: String? = null,
        @SerializedName("birthday") val birthday: String? = null,
        @SerializedName("expirationDate") val expirationDate: String? = null,
        @SerializedName("amount") val amount: BigDecimal? = null
    )
}
