/*
 * Exposes the formatter as a property; the ads creative mapper is only a constructor argument.
 */
package ru.melvilor.dmbonus.data.pageconstructor.mapper

import ru.melvilor.dmbonus.data.ads.AdsCreativeDataMapper

class PagesBlockTypeMapper(
    val commonMapper: PageBlockFormatter,
    adsCreateDataMapper: AdsCreativeDataMapper,
)
