/*
 * Gson shape of a vaccination category: title, category key, image and the codes it covers. The
 * nested Image holds an AppSourceX image and an original string, and every value is nullable.
 */
package ru.melvilor.dmbonus.petprofile.impl.data.model

import com.google.gson.annotations.SerializedName
import ru.melvilor.dmbonus.domain.legacy.model.commons.AppSourceX

data class PetVaccinationCategoryResponse(
    @SerializedName("title") val title: String? = null,
    @SerializedName("category") val category: String? = null,
    @SerializedName("image") val image: Image? = null,
    @SerializedName("codes") val codes: List<String>? = null,
) {
    data class Image(
        @SerializedName("image") val image: AppSourceX? = null,
        @SerializedName("original") val original: String? = null,
    )
}
