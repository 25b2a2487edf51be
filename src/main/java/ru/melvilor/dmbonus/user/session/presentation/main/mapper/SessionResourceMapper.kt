/*
 * Keeps a resource provider and a single right-arrow image value in the companion object, shared
 * by every instance of the mapper.
 */
package ru.melvilor.dmbonus.user.session.presentation.main.mapper

import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.R
import ru.melvilor.dmbonus.utils.resources.ResourceProvider

class SessionResourceMapper(val resManager: ResourceProvider) {

    companion object {

        val arrowIcon = ImageValue.Res(R.drawable.ic_24_arrow_short_right)
    }
}
