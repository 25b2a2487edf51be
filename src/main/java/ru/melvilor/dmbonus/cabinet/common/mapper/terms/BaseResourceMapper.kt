/*
 * Base for mappers that need a Context and a ResourceProvider, with a shared corner radius of 10
 * dp in pixels.
 */
package ru.melvilor.dmbonus.cabinet.common.mapper.terms

import android.content.Context
import androidx.compose.ui.unit.dp
import ru.melvilor.dmbonus.utils.DimensionUtils
import ru.melvilor.dmbonus.utils.resources.ResourceProvider

abstract class BaseResourceMapper(
    val context: Context,
    val resManager: ResourceProvider,
) {

    companion object {
        /**
         * Worked out once, when the companion object is first loaded.
         */
        val cornerRadius = DimensionUtils.dpToPx(10.dp)
    }

}
