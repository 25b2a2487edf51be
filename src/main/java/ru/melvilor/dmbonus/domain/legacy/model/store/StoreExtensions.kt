/*
 * Returns the subtype's cluster color, or defaultColor (primary by default) when the subtype is
 * null.
 */
package ru.melvilor.dmbonus.domain.legacy.model.store

import androidx.annotation.ColorRes
import ru.melvilor.dmbonus.zoo.R

fun StoreSubType?.getClusterColorOrDefault(@ColorRes defaultColor: Int = R.color.primary) = this?.clusterColor ?: defaultColor
