/*
 * Holds a ResourceProvider and exposes the avatar size, 150 dp converted to pixels once at class
 * initialization.
 */
package ru.melvilor.dmbonus.petprofile.impl.presentation.mapper

import androidx.compose.ui.unit.dp
import ru.melvilor.dmbonus.utils.DimensionUtils
import ru.melvilor.dmbonus.utils.resources.ResourceProvider

class ResourceSizeHolder(
    val resourceManager: ResourceProvider,
) {
    companion object {
        val avatarSize: Int = DimensionUtils.toPx(150.dp)
    }
}
