/*
 * Loads one page of service journal articles through the view model and turns it into list items,
 * writing the results back into the view model's shared state. On the first page (offset zero) it
 * rebuilds the list with a title and, when a banner is present, a clickable banner that carries
 * view and click tracking. It then appends article items, publishes an InfinityState and sets
 * progress to idle. A null load result instead publishes an error state whose reload action is
 * built from the view model. This class keeps no state of its own; it only reads and writes view
 * model fields.
 */
package ru.melvilor.dmbonus.servicesjournal.presentation.article.list

import android.text.TextUtils
import com.melvilor.recycli.adapters.InfinityState
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analytics2api.reporters.promo.trackable.PromoBannerTrackable
import ru.melvilor.dmbonus.ext.toLongOrZero
import ru.melvilor.dmbonus.domain.usersapi.advertisement.AdsCreativeDataUtils
import ru.melvilor.dmbonus.ext.orZeroInt
import ru.melvilor.dmbonus.servicesjournal.model.content.ServicesContentImage
import ru.melvilor.dmbonus.servicesjournal.ui.contentimage.ServicesContentImageItem
import ru.melvilor.dmbonus.servicesjournal.ui.journalarticle.ServicesJournalArticleItem
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.ui.titleitem.TitleItem
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.visibilityListener.ViewState
import ru.melvilor.dmbonus.utils.visibilityListener.data.ViewData
import ru.melvilor.dmbonus.utils.visibilityListener.data.ViewsAnalyticsData
import ru.melvilor.dmbonus.zoo.R

class LoadArticlesLambda(private val viewModel: ArticleListViewModel) {

    /**
     * Switches from a previous error back to progress before the request starts, so the error
     * screen is replaced while loading; any other state is left unchanged.
     */
    suspend operator fun invoke() {
        if (viewModel.progressState.value.isError()) {
            viewModel.progressState.value = RequestState.Progress()
        }
        // A null wrapper is treated as a failed load and leads to the error branch below.
        val pageWrapper = viewModel.loadArticleList()
        if (pageWrapper != null) {
            val page = pageWrapper.page
            // Offset zero means the first page, so the list is cleared and rebuilt and items from
            // earlier loads are not kept.
            if (viewModel.currentOffset == 0) {
                viewModel.items.apply {
                    clear()
                    // pageCounter is set only here, to the first page's list size, or zero when
                    // the page or its list is null; the last-page check below reads it.
                    viewModel.pageCounter = page?.list?.size.orZeroInt()
                    add(
                        TitleItem.State(
                            title = viewModel.journalData?.title.orEmpty(),
                            titleStyle = R.style.Bold_160B_BaseDark,
                            dmMargins = DpRectPresets.presetRect032,
                            maxLines = 2,
                            ellipsize = TextUtils.TruncateAt.END,
                            id = "title"
                        )
                    )

                    // The banner block is added only when the view model holds a banner, and it
                    // always follows the title item.
                    viewModel.banner?.let { rawBanner ->

                        val bannerContentData = ViewsAnalyticsData(
                            id = rawBanner.id,
                            viewData = ViewData.ServiceBanners(
                                title = rawBanner.title,
                                providerAlias = viewModel.providerAlias,
                                slotId = rawBanner.slotId.orEmpty()
                            )
                        )

                        // Missing image or link URLs become empty strings, and the image uses the
                        // class's default ratio.
                        val banner = ServicesContentImage(
                            paddings = DpRectPresets.presetRect075,
                            imageUrl = rawBanner.imageUrl.orEmpty(),
                            url = rawBanner.linkUrl.orEmpty(),
                            description = null,
                            tags = null,
                            imageRatio = ServicesContentImage.defaultImageRatio
                        )


                        // The handler opens the link only when it is non-empty, but the tracking
                        // part below runs on every click.
                        val onBannerClick: (contentItem: ServicesContentImageItem.State) -> Unit = { viewState ->
                            val bannerUrl = viewState.item.url
                            if (!bannerUrl.isNullOrEmpty()) {
                                viewModel.deepLink.handleWithAnalytics(bannerUrl, Analytics.GoodsViewFrom.UNDEFINED_DEEPLINK())
                            }
                            //tracking
                            (viewState.trackableState as? ViewState.TrackableState)?.optionalData?.let { contentData ->
                                val contentViewData: ViewData.ServiceBanners? = contentData.viewData as? ViewData.ServiceBanners
                                viewModel.promoAnalytics.let { analytics ->

                                    val bannerToken = if(viewModel.isAdsCreativeDataFeatureEnable()){
                                        (viewState.trackableState as? ViewState.AdvertisementState)?.token
                                    } else {
                                        null
                                    }

                                    analytics.onPromoShown(
                                        PromoBannerTrackable(
                                            promoId = contentData.id,
                                            promoName = contentViewData?.title,
                                            promoPosition = null,
                                            promoReferUrl = viewState.item.url,
                                            promoCreativeToken = bannerToken,
                                            creativeSlot = "services_journal",
                                            from = Analytics.BlockType.SERVICES_MAIN.value
                                        )
                                    )
                                }
                            }
                        }

                        add(
                            ServicesContentImageItem.State(
                                id = "banner",
                                item = banner,
                                onClick = onBannerClick,
                                trackableState = with(AdsCreativeDataUtils) {
                                    // The trackable state wraps bannerContentData as optional data
                                    // with view tracking enabled, and the click handler reads that
                                    // same data back.
                                    rawBanner.adsCreativeData.getAdsTrackableViewState(
                                        optionalData = bannerContentData,
                                        isNeedToTrackView = true
                                    )
                                }
                            )
                        )
                    }
                }
            }

            // If the page or its list is null, this yields null and addAll adds nothing.
            // Non-numeric ids become zero, and the icon URL is looked up in the resources map by
            // item.icon, falling back to empty.
            val articles = page?.list?.map { item ->
                ServicesJournalArticleItem.State(
                    id = item.id.toLongOrZero(),
                    title = item.title.orEmpty(),
                    iconUrl = pageWrapper.resources?.icons?.get(item.icon).orEmpty(),
                    onClick = {
                        viewModel.fromBackNavigation = true
                        viewModel.navServices.openService(it.id)
                    }
                )
            }
            viewModel.items.addAll(articles.orEmpty())

            // For example, with pageCounter 20 and pageSize 20: at offset 0, 20 < 20 is false, so
            // more pages follow; at offset 1, 20 < 40 is true, so this is the last page.
            viewModel.infinityState.value = InfinityState(
                items = viewModel.items,
                page = viewModel.currentOffset,
                isLastPage = viewModel.pageCounter < ((viewModel.currentOffset + 1) * viewModel.pageSize),
                status = InfinityState.Status.IDLE
            )
            viewModel.progressState.value = RequestState.Idle
            // Runs only after a successful load, once the list and progress state are published.
            viewModel.navigateToForm()
        } else {
            // On failure the state is marked as the last page with ERROR status, so the already
            // loaded items stay and no further page is requested.
            viewModel.infinityState.value = InfinityState(
                items = viewModel.items,
                page = viewModel.currentOffset,
                isLastPage = true,
                status = InfinityState.Status.ERROR
            )

            viewModel.progressState.value = RequestState.Error(
                reloadClicked = ListViewModelResetAction(viewModel)
            )
        }

    }
}
