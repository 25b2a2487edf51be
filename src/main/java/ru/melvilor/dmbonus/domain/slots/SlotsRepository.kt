package ru.melvilor.dmbonus.domain.slots

import ru.melvilor.dmbonus.model.slots.BannerData
import ru.melvilor.dmbonus.model.slots.SlotsFilter

interface SlotsRepository {
    /**
     * The banners of slot id that are in their period; an empty list when there are none.
     */
    suspend fun search(
        id: String,
        withBanners: Boolean,
        withCreative: Boolean,
        filter: SlotsFilter?,
        context: String?
    ): List<BannerData>
}
