/*
 * Holds a localized date formatter, a resource provider and an Android context as public
 * properties, with no behavior.
 */
package ru.melvilor.dmbonus.webauthactionselection.mapper

import android.content.Context
import ru.melvilor.dmbonus.utils.LocalizedDateFormatter
import ru.melvilor.dmbonus.utils.resources.ResourceProvider

class WebAuthMapper(
    val russianDateFormatter: LocalizedDateFormatter,
    val resManager: ResourceProvider,
    val context: Context
)
