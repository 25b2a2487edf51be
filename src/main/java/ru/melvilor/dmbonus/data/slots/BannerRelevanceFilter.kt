package ru.melvilor.dmbonus.data.slots

import ru.melvilor.dmbonus.data.DateRangeUtils
import ru.melvilor.dmbonus.model.slots.response.BannerResponse

/**
 * Sequence predicate that keeps a banner only when DateRangeUtils.isWithinRange accepts its
 * period; a missing period is passed as null bounds.
 */
class BannerRelevanceFilter(private val slotsMapper: SlotsMapper) : (BannerResponse) -> Boolean {
    override fun invoke(banner: BannerResponse): Boolean {
        return banner.let {
            DateRangeUtils.isWithinRange(
                relevanceHelper = slotsMapper.checkingRelevanceOfDatesHelper,
                dateFormat = slotsMapper.dateFormat.value,
                from = banner.period?.from,
                to = banner.period?.to
            )
        }
    }
}
