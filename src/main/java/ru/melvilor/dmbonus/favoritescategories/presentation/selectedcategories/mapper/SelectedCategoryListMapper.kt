/*
 * Supplies the placeholder image that the delegate uses for a category with no pictures. The
 * placeholder lives in the companion object, so it needs no instance.
 */
package ru.melvilor.dmbonus.favoritescategories.presentation.selectedcategories.mapper

import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.base.ImageState

class SelectedCategoryListMapper(
    private val config: BuildConfigProvider
) {

    companion object {
        /**
         * Created once and shared by every item without a picture. Its URL value is given no
         * resizable state, unlike the RE_40_40 thumbnails built in the delegate.
         */
        val placeholderImageState = ImageState(
            value = ImageValue.Url(""),
        )
    }

}
