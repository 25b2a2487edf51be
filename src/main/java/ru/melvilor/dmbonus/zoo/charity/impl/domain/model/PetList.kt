/*
 * Pairs a list of pets with its PetMeta counts.
 */
package ru.melvilor.dmbonus.zoo.charity.impl.domain.model

data class PetList(
    val list: List<Pet>,
    val meta: PetMeta
) {
    override fun toString(): String = "ZooCharityPetListModel(list=$list, meta=$meta)"
}
