package ru.melvilor.dmbonus.network.shop

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * API с контрактом v1
 */
@Retention(AnnotationRetention.BINARY)
annotation class ShopApiV1
