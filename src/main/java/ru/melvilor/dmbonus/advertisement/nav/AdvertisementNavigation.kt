package ru.melvilor.dmbonus.advertisement.nav

import ru.melvilor.dmbonus.domain.usersapi.advertisement.AdsCreativeData

/**
 * Специфичные методы навигации для фиче модуля
 */
interface AdvertisementNavigation {

    /**
     * Navigates to the advertisement information screen for this creative.
     */
    fun openCreative(data: AdsCreativeData)
}
