/*
 * Holds a ResourceProvider and declares no methods of its own.
 */
package ru.melvilor.dmbonus.feature.mediachooser.presentation.mapper

import ru.melvilor.dmbonus.utils.resources.ResourceProvider

class MediaChooserMapper(
    val resManager: ResourceProvider
) {
}
