/*
 * Holds a media file manager and declares no operations of its own.
 */
package ru.melvilor.dmbonus.feature.mediachooser.domain

import ru.melvilor.dmbonus.utils.domain.MediaFileManager

class MediaChooserFileSaver(
    val fileHelper: MediaFileManager
) {

}
