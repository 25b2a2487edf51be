/*
 * Builds the states of the main screen's app bar controls: two brand buttons, a catalog button and
 * the search input. Each state carries its own click lambda that captures the navigator, analytics
 * and application, so a click records an analytics event where one is set and then navigates. The
 * getters build a fresh state on each call, while the scanner button state is created once per
 * mapper and reused.
 */
package ru.melvilor.dmbonus.mapper.main

import android.app.Application
import android.content.pm.PackageManager

import ru.melvilor.dmbonus.nav.Navigator

import ru.melvilor.dmbonus.analytics.Analytics

import ru.melvilor.dmbonus.presentation.productsearch.ProductSearch
import ru.melvilor.dmbonus.ui.bigbutt.BigButtItem
import ru.melvilor.dmbonus.ui.searchinput.SearchInput
import ru.melvilor.dmbonus.ui.smallbutt.SmallButtItem
import ru.melvilor.dmbonus.zoo.R
import ru.melvilor.dmbonus.ui.R as UIR

class MainAppBarButtonsMapper(
    private val nav: Navigator,
    private val app: Application,
    private val analytics: Analytics,
) {

    /**
     * The catalog alias is read from resources when the button is clicked, not when the state is
     * built, and that catalog is opened with the main source.
     */
    fun getDmButtonState() = BigButtItem.State(
        bgColor = R.color.colorSqueeze,
        bgDrawable = R.drawable.action_button_background,
        bgDrawableClick = UIR.drawable.main_app_bar_melvilor_button_click_background,
        imageResId = UIR.drawable.ic_melvilor_main,
        click = {
            analytics.trackDmButtonClick()
            nav.openCatalogByAlias(
               alias = app.getString(UIR.string.root_catalog_goods_dm_alias),
               source = Analytics.DeepLinkSource.MAIN
            )
        },
    )

    /**
     * The subtitle text is resolved when the state is built; this button sends no analytics event
     * of its own.
     */
    fun getCatalogButtonState() = BigButtItem.State(
        bgColor = R.color.colorSqueeze,
        bgDrawable = R.drawable.action_button_background,
        bgDrawableClick = UIR.drawable.main_app_bar_catalog_button_click_background,
        iconLeftResId = UIR.drawable.ic_catalog,
        subtitleColor = R.color.colorCeruleanBlue,
        subtitle = app.getString(R.string.goods_category_info_label),
        textSize = BigButtItem.TEXT_SIZE_16,
        textColor = R.color.colorCeruleanBlue,
        click = {
            nav.openCatalog()
        },
    )

    /**
     * Styled like the first brand button but with a different background color, and it opens its
     * section directly with the main deep-link source.
     */
    fun getZoozavrButtonState() = BigButtItem.State(
        bgColor = UIR.color.colorPear,
        bgDrawable = R.drawable.action_button_background,
        bgDrawableClick = UIR.drawable.main_app_bar_zoozavr_button_click_background,
        imageResId = UIR.drawable.ic_zoozavr_main,
        click = {
            analytics.trackZoozavrButtonClick()
            nav.openZoozavr(Analytics.DeepLinkSource.MAIN)
        },
    )

    /**
     * Shared by every search input state this mapper builds; analyticsClicks is passed through to
     * the small button.
     */
    private val barcodeScannerButtonState = SmallButtItem.State(
        costMode = SmallButtItem.SEPARATE,
        drawable = SmallButtItem.BARCODE_SCANNER,
        analyticsClicks = true
    )

    fun getSearchItemState() = SearchInput.State(
        progressBackgroundDrawable = UIR.drawable.selector_ic_search,
        progressShown = true,
        // The barcode scanner button is shown only on devices with a camera
        trailingButton = barcodeScannerButtonState.takeIf {
            app.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)
        },
        click = {
            nav.openProductSearch(ProductSearch.ViewFrom.MAIN, false)
        },
        micCallback = {
            analytics.trackVoiceSearchClick(Analytics.Source.MAIN)
            nav.openVoiceSearch()
        },
        textSizeRes = R.dimen.text_size_16,
        textColorRes = R.color.colorCeruleanBlue,
        textFontRes = R.font.circe_rounded_bold,
        backgroundRes = R.drawable.background_search_input_main,
    )
}
