package ru.melvilor.dmbonus.basemaps.container.model

import android.os.Parcelable

/**
 * The kind of delivery selection the map screen is opened for; each feature's navigator puts its
 * own object (in its own package) under SELECT_DELIVERY_MAP_TYPE. Parcelable lets them go into a Bundle.
 */
interface SelectDeliveryMapType: Parcelable
