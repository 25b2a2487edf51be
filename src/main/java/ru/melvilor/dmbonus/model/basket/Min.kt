/*
 * Parcelable set of three nullable prices keyed courier, store and pos.
 */
package ru.melvilor.dmbonus.model.basket

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ru.melvilor.dmbonus.domain.legacy.model.commons.Price

@Parcelize
class Min (
    val courier: Price?,
    val store: Price?,
    val pos: Price?
) : Parcelable
{
}
