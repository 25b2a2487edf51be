package ru.melvilor.dmbonus.petprofile.api.domain.model.breed

data class BreedPetProfileRequestModel(
    val name: String?,
    val petTypeCode: String,
) {
    /**
     * Body properties, so the generated equals, copy and componentN ignore them and every request
     * carries the same paging.
     */
    private val limit: Int = 200
    private val offset: Int = 0

    // The fixed paging values take part in the hash before the constructor values.
    override fun hashCode(): Int {
        var result = limit.hashCode()
        result = 31 * result + offset.hashCode()
        result = 31 * result + (name?.hashCode() ?: 0)
        return 31 * result + petTypeCode.hashCode()
    }

    /**
     * Written by hand because the generated toString would list only name and petTypeCode.
     */
    override fun toString(): String = "BreedPetProfileRequestModel(limit=$limit, offset=$offset, name=$name, petTypeCode=$petTypeCode)"
}
