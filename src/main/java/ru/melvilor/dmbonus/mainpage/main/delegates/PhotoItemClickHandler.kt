/*
 * Turns a photo item click into a request to open that product's photo, passing the state's fields
 * through review navigation.
 */
package ru.melvilor.dmbonus.mainpage.main.delegates

import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.mainpage.ui.photoitem.PhotoItem

private class PhotoItemClickHandler(
    private val reviewNav: ReviewNav
) : (PhotoItem.State) -> Unit {
    override fun invoke(state: PhotoItem.State) {
        with(state) {
            // Null flags become false, the rating is always zero, and the section place is always
            // the notification sheet.
            reviewNav.openProductPhoto(
                productId = productId,
                photoUrl = imageUrl,
                productName = productName,
                isProductOio = isProductOio == true,
                productRating = 0f,
                isOwnTrade = isOwnTrade == true,
                product = goods,
                sectionPlace = Analytics.SectionPlace.NOTIFICATION_SHEET.value
            )
        }
    }
}
