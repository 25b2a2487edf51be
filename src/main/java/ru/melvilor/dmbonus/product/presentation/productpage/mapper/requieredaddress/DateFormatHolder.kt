/*
 * Keeps one SimpleDateFormat with the pattern yyyy-MM-dd'T'HH:mm:ss, which DateFormatFactory
 * builds on the first read of dateFormat.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.mapper.requieredaddress

import java.text.SimpleDateFormat
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.utils.resources.ResourceProvider

class DateFormatHolder(
    private val resManager: ResourceProvider,
    private val buildConfigProvider: BuildConfigProvider
) {
    val dateFormat: SimpleDateFormat by lazy(DateFormatFactory())
}
