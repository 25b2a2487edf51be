/*
 * Describes one animal: id, text fields stored as strings, a BigDecimal treatment sum, optional
 * share and fundraising data, attribute labels and image paths.
 */
package ru.melvilor.dmbonus.zoo.charity.impl.domain.model

import java.math.BigDecimal

data class Pet(
    val id: Int,
    val animalType: String,
    val name: String,
    val birthday: String,
    val age: String,
    val sex: String,
    val sumForTreatment: BigDecimal,
    val description: String,
    val profilePath: String,
    val shareData: ShareData?,
    val fundraising: FundraisingPet?,
    val labels: ArrayList<PetAttribute>,
    val images: List<String>,
) {
    /**
     * Nested models print through their own overridden toString, under their ZooCharity labels.
     */
    override fun toString(): String =
        "ZooCharityPetModel(id=$id, animalType=$animalType, name=$name, birthday=$birthday, age=$age, " +
            "sex=$sex, sumForTreatment=$sumForTreatment, description=$description, profilePath=$profilePath, " +
            "shareData=$shareData, fundraising=$fundraising, labels=$labels, images=$images)"
}
