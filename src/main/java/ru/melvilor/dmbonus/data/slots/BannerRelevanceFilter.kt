/*
 * Acts as a sequence predicate that keeps a banner only when its period from and to pass
 * isWithinRange, using the mapper's shared date format.
 */
package ru.melvilor.dmbonus.data.slots

import ru.melvilor.dmbonus.data.DateRangeUtils
import ru.melvilor.dmbonus.model.slots.response.BannerResponse

class BannerRelevanceFilter(private val slotsMapper: SlotsMapper) : (BannerResponse) -> Boolean {
    override fun invoke(banner: BannerResponse): Boolean {
        return banner.let {
            with(slotsMapper.checkingRelevanceOfDatesHelper) {
                slotsMapper.dateFormat.value.isWithinRange(banner.period?.from, banner.period?.to)
            }
        }
    }
}
