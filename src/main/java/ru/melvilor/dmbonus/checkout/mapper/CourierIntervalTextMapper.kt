/*
 * Builds the label for a courier delivery interval, choosing a resource template by delivery
 * method and by whether the redesigned layout is used. formatIntervalText parses the interval's
 * adjusted date, checks whether a super express slot is still reachable today, asks for an hour
 * range adjustment only for super express, and then fills the chosen template with either the from
 * and to hours or the hour count.
 */
package ru.melvilor.dmbonus.checkout.mapper

import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.featureflags.lazyBooleanFlag
import ru.melvilor.dmbonus.model.basket.CourierInterval
import ru.melvilor.dmbonus.model.basket.DeliveryMethod
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.utils.time.DateUtils2
import ru.melvilor.dmbonus.zoo.R

class CourierIntervalTextMapper(
    resManager: ResourceProvider,
    smartHintMapper: SmartHintMapper,
    checkoutSuperExpressIntervalMapper: PickupTimeUtils,
    feature: FeatureFlagManager
) {
    val resources = resManager
    private val courierInOneDayFlag = feature.lazyBooleanFlag(FeatureFlag.CourierInOneDayFull)

    fun formatIntervalText(
        interval: CourierInterval,
        method: DeliveryMethod,
        offsetFromMoscow: Int,
        hoursToShow: Int,
        isRedesign: Boolean,
    ): String {

        // A missing adjustedDate leaves date null, which makes the today check below false.
        val date = interval.adjustedDate?.let { DateUtils2.parseIsoDate(it) }

        val isSuperExpress = method == DeliveryMethod.SUPER_EXPRESS

        // Computed on every call but read only on the non-redesign super express path at the end;
        // the == true comparison turns a null date into false.
        val isTodayAvailableOnSuperExpress = date?.let {
            PickupTimeUtils.isBeforeHourInZone(
                date = it,
                toHour = interval.to,
                currentGMTOffset = offsetFromMoscow,
                hourInterval = hoursToShow
            )
        } == true

        // Only SUPER_EXPRESS passes shouldAdjust true; for every other method the interval's from
        // and to hours are handed over with adjustment turned off.
        val (timeFrom, timeTo) = PickupTimeUtils.adjustHourRange(
            timeZoneOffsetGmt = hoursToShow,
            fromHour = interval.from,
            toHour = interval.to,
            shouldAdjust = isSuperExpress
        )

        // In the redesign, super express shows only the hour count, e.g. hoursToShow 2 fills the
        // template with the hours plural for 2, and timeFrom and timeTo go unused.
        val text = if (isRedesign) {
            if (isSuperExpress) {
                String.format(
                    resources.getString2(R.string.choose_super_express_interval_time_today_redesign),
                    resources.getQuantityString(R.plurals.hours, hoursToShow, hoursToShow)
                )
            } else {
                resources.getFormattedString(
                    R.string.choose_courier_interval_time_redesign,
                    timeFrom,
                    timeTo
                )
            }
        } else {
            resources.getFormattedString(
                if (isSuperExpress) R.string.choose_super_express_interval_time else R.string.choose_courier_interval_time,
                timeFrom,
                timeTo
            )
        }

        // Only outside the redesign does a reachable super express slot replace the from-to text
        // with the today template; the redesign keeps its own template whatever the today check
        // gave.
        return if (!isRedesign && isSuperExpress && isTodayAvailableOnSuperExpress) {
            String.format(
                resources.getString2(R.string.choose_super_express_interval_time_today),
                resources.getQuantityString(R.plurals.hours, hoursToShow, hoursToShow)
            )
        } else text
    }
}
