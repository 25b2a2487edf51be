/*
 * Builds the gallery section of the pet details screen: a GalleryItem state with the pet's images,
 * followed by a shared empty item. The indicator dot state lives in this delegate, and
 * IndicatorsStateListener writes to it as the user pages through the images, so a rebuild keeps
 * the current dot instead of starting from the first. The pet id and picture list are also copied
 * from the latest buildItems call, so the share and picture-click callbacks always act on the most
 * recently built pet.
 */
package ru.melvilor.dmbonus.zoo.charity.impl.presentation.delegate.details

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.domain.legacy.model.commons.MediaWrap
import ru.melvilor.dmbonus.gallerypage.api.GalleryPageRouter
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.navigation.common.api.TextNavigator
import ru.melvilor.dmbonus.ui.gallery.GalleryItem
import ru.melvilor.dmbonus.ui.mediablocks.Dot
import ru.melvilor.dmbonus.ui.mediablocks.MediaBlocksIndicatorsView
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.base.corner.ViewCorner
import ru.melvilor.dmbonus.zoo.charity.impl.domain.model.Pet

class CharityGalleryDetailsDelegate(
    private val nav: AppNavigator,
    private val navGalleryPage: GalleryPageRouter,
    private val navShare: TextNavigator,
    private val buildConfigProvider: BuildConfigProvider,
): BaseCharityDetailsDelegate() {

    /**
     * Public so that IndicatorsStateListener can write to it. It stays null until the first
     * buildItems call.
     */
    var indicatorsState: MediaBlocksIndicatorsView.State? = null
    private var pictures: List<String> = emptyList()
    /**
     * Stays 0 until buildItems runs, so the share link and gallery product id depend on a prior
     * build.
     */
    private var petId: Int = 0

    /**
     * The empty item is created once, on first access, and the same instance ends every list this
     * delegate returns.
     */
    private val emptyItem by lazy(PetGalleryEmptyItemFactory())

    override fun buildItems(model: Pet): List<RecyclerItem> {
        // These copies are stored in fields, not captured, so the callbacks read the values from
        // the latest build when they fire.
        pictures = model.images
        petId = model.id

        // A saved state takes priority. Only the first build creates a fresh one, at position 0
        // with one Dot per image; for example, 3 images give 3 dots.
        val indicatorsStateReview = indicatorsState ?: MediaBlocksIndicatorsView.State(0, 0, MutableList(size = model.images.size) { Dot() })
        indicatorsState = indicatorsStateReview

        // getIndicatorsViewState returns the state captured in this build; changes the listener
        // stores show up from the next build on. onPictureClicked ignores the tapped picture and
        // opens the full gallery from the stored pictures, with petId passed as a string product
        // id.
        return listOf(
            GalleryItem.State(
                id = "zoo_charity_pet_gallery_id",
                media = model.images.map { MediaWrap(
                    pictureUrl = it,
                    pictureScaleType = MediaWrap.PictureScaleType.CENTER_CROP,
                    goodsName = model.name
                ) },
                corner = ViewCorner.bottomSimpleCorner(ViewDimension.Dp(16)),
                getIndicatorsViewState = { indicatorsStateReview },
                onBackClicked = { nav.pop() },
                onShareClicked = {
                    // Link to the pet's page on the shop site
                    navShare.showSimple(
                        "https://shop.example".removeSuffix("/") + "/charity/$petId/"
                    )
                },
                onPictureClicked = { picture ->
                    navGalleryPage.openProductGallery(
                        productId = petId.toString(),
                        videos = null,
                        video = null,
                        pictures = pictures,
                        format = null,
                        name = null,
                        from = null
                    )
                },
                onIndicatorsStateChangeAction = IndicatorsStateListener(this),
                isNeedVideoButton = false,
            ),
            emptyItem
        )
    }
}
