/*
 * Orders pet types ascending by tileOriginalNumber through compareValues, which ranks null first.
 */
package ru.melvilor.dmbonus.catalog.presentation.mapper.zoo

import ru.melvilor.dmbonus.petprofile.api.domain.model.PetType

public
class TileNumberComparator : Comparator<PetType> {
    override fun compare(first: PetType, second: PetType): Int = compareValues(first.tileOriginalNumber, second.tileOriginalNumber)
}
