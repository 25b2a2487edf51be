/*
 * Reads the caption title string once, at construction, and exposes it as caption.
 */
package ru.melvilor.dmbonus.authorization.presentation.entrypoint.social.mapper

import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

class SocialEntryPointCaption(
    resManager: ResourceProvider
) {
    val caption: String = resManager.getString(R.string.auth_social_entry_point_caption_title)
}
