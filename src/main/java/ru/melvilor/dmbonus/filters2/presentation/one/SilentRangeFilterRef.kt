/*
 * Records a range in filtersRangesOneSilent, dropping the key when the current bounds equal the
 * defaults; unlike RemoveRangeFilterRef it clears no shortcuts or items and triggers no refresh.
 */
package ru.melvilor.dmbonus.filters2.presentation.one

class SilentRangeFilterRef(
    private val presenter: FiltersSecondOneViewModel,
) : (String, Float?, Float?, Float?, Float?) -> Unit {
    override fun invoke(
        key: String,
        defaultMin: Float?,
        defaultMax: Float?,
        currentMin: Float?,
        currentMax: Float?,
    ) {
        val filterSecondTemp = presenter.goodsFilter
        if (defaultMin == currentMin && defaultMax == currentMax) {
            filterSecondTemp.filtersRangesOneSilent.remove(key)
        } else {
            filterSecondTemp.filtersRangesOneSilent[key] = Pair(currentMin, currentMax)
        }
    }
}
