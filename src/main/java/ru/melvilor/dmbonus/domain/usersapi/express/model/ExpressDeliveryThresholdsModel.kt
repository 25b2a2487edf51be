/*
 * Nullable min and special prices of a zone; the special price decides which zone the upgrade
 * model uses.
 */
package ru.melvilor.dmbonus.domain.usersapi.express.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ru.melvilor.dmbonus.domain.legacy.model.commons.Price

@Parcelize
data class ExpressDeliveryThresholdsModel(
    val min: Price?,
    val special: Price?
): Parcelable
