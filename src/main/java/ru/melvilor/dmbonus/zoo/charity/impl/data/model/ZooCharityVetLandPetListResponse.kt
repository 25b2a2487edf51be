/*
 * Gson model for the approved pets list: a page of pet records plus paging metadata. Each property
 * is nullable and defaults to null, so a key absent from the JSON ends up null. CharityPetMapper
 * then replaces those nulls with empty strings, zeros or false flags.
 */
package ru.melvilor.dmbonus.zoo.charity.impl.data.model

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal
import ru.melvilor.dmbonus.domain.legacy.model.commons.PictureResponse

class ZooCharityVetLandPetListResponse(
    @SerializedName("pets")
    val pets: List<Pet>? = null,
    @SerializedName("meta")
    val meta: Meta? = null,
) {

    /**
     * Paging values returned with the list. Limit, offset and total are each optional.
     */
    class Meta(
        @SerializedName("limit")
        val limit: Int? = null,
        @SerializedName("offset")
        val offset: Int? = null,
        @SerializedName("total")
        val total: Int? = null
    )

    /**
     * Pet is also the whole body of the single-pet endpoint. Some property names differ from their
     * JSON keys: animalAttr reads animalAttributes and fundraising reads fundraisingModel, so
     * renaming a property must keep its SerializedName.
     */
    class Pet(
        @SerializedName("id")
        val id: Int? = null,
        @SerializedName("animalType")
        val animalType: String? = null,
        @SerializedName("name")
        val name: String? = null,
        @SerializedName("birthday")
        val birthday: String? = null,
        @SerializedName("age")
        val age: String? = null,
        @SerializedName("sex")
        val sex: String? = null,
        @SerializedName("isChipped")
        val isChipped: Boolean? = null,
        @SerializedName("isVaccinated")
        val isVaccinated: Boolean? = null,
        @SerializedName("sumForTreatment")
        val sumForTreatment: BigDecimal? = null,
        @SerializedName("description")
        val description: String? = null,
        @SerializedName("profilePath")
        val profilePath: String? = null,
        @SerializedName("images")
        val images: List<PictureResponse>? = null,
        @SerializedName("animalAttributes")
        val animalAttr: AnimalAttr? = null,
        @SerializedName("fundraisingModel")
        val fundraising: Fundraising? = null,
        @SerializedName("shareData")
        val shareData: ShareData? = null,
    )

    class ShareData(
        @SerializedName("title")
        val title: String? = null,
        @SerializedName("shareText")
        val shareText: String? = null,
        @SerializedName("shareImagePath")
        val shareImagePath: String? = null,
    )

    /**
     * The Kotlin name isPhysicalFeatures is bound to the physicalFeatures key. The mapper turns
     * each of these flags into a label only when it is true.
     */
    class AnimalAttr(
        @SerializedName("physicalFeatures")
        val isPhysicalFeatures: Boolean? = null,
        @SerializedName("onTreatment")
        val onTreatment: Boolean? = null,
        @SerializedName("inMoscow")
        val inMoscow: Boolean? = null,
    )

    /**
     * The amount property reads the goalAmount key. Money values use BigDecimal, so decimal
     * amounts from the JSON are kept without floating-point rounding.
     */
    class Fundraising(
        @SerializedName("title")
        val title: String? = null,
        @SerializedName("description")
        val description: String? = null,
        @SerializedName("goalAmount")
        val amount: BigDecimal? = null,
        @SerializedName("collected")
        val collected: BigDecimal? = null,
    )
}
