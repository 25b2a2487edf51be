package ru.melvilor.dmbonus.basemaps.container.model

import android.os.Parcelable

/**
 * Sealed, so all implementations live in this module; Parcelable lets them go into a Bundle.
 */
sealed interface SelectDeliveryMapType: Parcelable
