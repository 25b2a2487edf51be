package ru.melvilor.dmbonus.model.basket

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * min is nullable, so callers must handle a threshold with no minimum.
 */
@Parcelize
class DeliveryThreshold(
    val min: Min?
) : Parcelable
