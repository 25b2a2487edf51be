package ru.melvilor.dmbonus.model.basket

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ru.melvilor.dmbonus.domain.legacy.model.commons.Price

/**
 * min is nullable, so callers must handle a threshold with no minimum; free is the courier's free-delivery sum.
 */
@Parcelize
class DeliveryThreshold(
    val min: Min?,
    /** The sum from which courier delivery is free. */
    val free: Price? = null,
) : Parcelable
