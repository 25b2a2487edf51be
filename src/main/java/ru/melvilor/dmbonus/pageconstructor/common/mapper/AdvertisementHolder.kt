/*
 * Bundles an ad-label delegate in one holder object.
 */
package ru.melvilor.dmbonus.pageconstructor.common.mapper

import ru.melvilor.dmbonus.advertisement.presentation.delegate.AdsLabelDelegate

class AdvertisementHolder(val markAdvertisementDelegate: AdsLabelDelegate)
