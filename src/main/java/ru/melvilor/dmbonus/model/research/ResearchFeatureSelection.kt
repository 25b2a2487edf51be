/*
 * Defines a closed, parcelable set of selection cases: a data-free pet type choice, plus breed and
 * home choices that each carry a pet type code.
 */
package ru.melvilor.dmbonus.model.research

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class ResearchFeatureSelection : Parcelable {
    /**
     * A singleton object suffices because this case carries no data.
     */
    @Parcelize
    object TypePetProfile : ResearchFeatureSelection()

    @Parcelize
    data class BreedsPetProfile(
        val petTypeCode: String,
        val isSearch: Boolean
    ) : ResearchFeatureSelection()

    @Parcelize
    data class HomesPetProfile(val petTypeCode: String) : ResearchFeatureSelection()
}
