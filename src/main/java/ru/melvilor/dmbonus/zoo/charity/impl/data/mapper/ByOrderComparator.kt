/*
 * Orders PetAttribute values ascending by their order property, which fixes the sequence of labels
 * built by CharityPetMapper.
 */
package ru.melvilor.dmbonus.zoo.charity.impl.data.mapper

import kotlin.comparisons.compareValues
import ru.melvilor.dmbonus.zoo.charity.impl.domain.model.PetAttribute

internal class ByOrderComparator : Comparator<PetAttribute> {
    override fun compare(o1: PetAttribute, o2: PetAttribute): Int {
        return compareValues(o1.order, o2.order)
    }
}
