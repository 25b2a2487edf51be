/*
 * Holds the limit, offset and total counts, printed under the ZooCharityPetMetaModel label.
 */
package ru.melvilor.dmbonus.zoo.charity.impl.domain.model

data class PetMeta(
    val limit: Int,
    val offset: Int,
    val total: Int
) {
    override fun toString(): String = "ZooCharityPetMetaModel(limit=$limit, offset=$offset, total=$total)"
}
