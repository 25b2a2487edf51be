/*
 * Actions a media chooser can offer; each shown command's canHandle accepts exactly one of them.
 */
package ru.melvilor.dmbonus.feature.mediachooser.api.nav.model

enum class MediaChooserOption {
    CAMERA,
    GALLERY_PHOTO,
    DELETE_PHOTO,
    GALLERY_VIDEO
}
