package ru.tinkoff.dolyame.sdk.utils

import ru.tinkoff.dolyame.sdk.domain.model.config.Config

/**
 * Builds the address of an SDK image from the config's icons base address and the image name.
 */
internal object ConfigImageUrls {
    fun getImageUrl(config: Config, name: String): String = config.iconsUrl + name
}
