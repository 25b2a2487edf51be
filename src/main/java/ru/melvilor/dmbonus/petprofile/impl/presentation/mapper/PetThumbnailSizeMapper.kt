/*
 * Holds the thumbnail image size in pixels, converted once from 150 dp.
 */
package ru.melvilor.dmbonus.petprofile.impl.presentation.mapper

import androidx.compose.ui.unit.dp
import ru.melvilor.dmbonus.utils.DimensionUtils
import ru.melvilor.dmbonus.utils.resources.ResourceProvider

class PetThumbnailSizeMapper(val resManager: ResourceProvider) {
    companion object {
        /**
         * Computed when the companion is first accessed, then kept for the process.
         */
        val imageSizePx = DimensionUtils.dpToPx(150.dp)
    }
}
