/*
 * Shows up to four programmatic banners for one placement in a two-row table, but only once at
 * least two of them have loaded. Each bind rebuilds the table from scratch: it creates a fresh
 * BannerView per config id, starts its load, and places only banners whose id is already in
 * fullyLoadedBannerIds. The inner listener records an id when its ad loads and re-runs bindState
 * with the stored state, so the table fills in as ads arrive. When an ad is displayed, the
 * listener posts WebView scaling for it.
 */
package ru.melvilor.dmbonus.programmatica.api.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TableLayout
import android.widget.TableRow
import androidx.compose.ui.unit.DpRect
import androidx.compose.ui.unit.dp
import org.prebid.mobile.AdSize
import org.prebid.mobile.api.exceptions.AdException
import org.prebid.mobile.api.rendering.BannerView
import org.prebid.mobile.api.rendering.listeners.BannerViewListener
import ru.melvilor.dmbonus.ext.setMarginRect
import ru.melvilor.dmbonus.ext.setPaddingOrSkip
import ru.melvilor.dmbonus.ext.setRoundedCornersDp
import ru.melvilor.dmbonus.utils.AppLogger
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.dpToPx
import ru.melvilor.dmbonus.utils.loge

class ProgrammaticaBannersItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr), ProgrammaticaBannersItem.View {


    private val tableLayout: TableLayout = createTableLayout()

    private val tableRow1: TableRow = createTableRow(DpRectPresets.presetRect100)
    private val tableRow2: TableRow = createTableRow(DpRectPresets.presetRect102)


    /**
     * Keyed by config id. put returns the previous banner for that id, which is then destroyed, so
     * the map keeps at most one BannerView per id.
     */
    private val bannerContainerMap: MutableMap<String, BannerView> =
        mutableMapOf()

    /**
     * The last bound state, kept so the listener can rebind when another banner finishes loading.
     */
    private var state: ProgrammaticaBannersItem.State? = null

    /**
     * Config ids whose ads have loaded at least once. Nothing in this class removes entries, so
     * they persist across rebinds.
     */
    private val fullyLoadedBannerIds = mutableSetOf<String>()

    private companion object {
        const val FIRST_ROW_REQUIRED_BANNERS_COUNT = 2
        const val MAXIMUM_BANNERS_COUNT = 4
    }

    init {
        layoutParams = LayoutParams(
            /* width = */ LayoutParams.MATCH_PARENT,
            /* height = */ LayoutParams.WRAP_CONTENT,
        )
    }

    /**
     * For 2 or 3 banners only row 1 is attached, with presetRect102 padding. For 4 banners both
     * rows are attached and row 1 gets presetRect100.
     */
    private fun addRowsAndTable(bannersSize: Int) {
        if (bannersSize >= FIRST_ROW_REQUIRED_BANNERS_COUNT) {
            tableLayout.addView(tableRow1)
        }

        if (bannersSize >= MAXIMUM_BANNERS_COUNT) {
            tableLayout.addView(tableRow2)
            tableRow1.setPaddingOrSkip(DpRectPresets.presetRect100)
        } else {
            tableRow1.setPaddingOrSkip(DpRectPresets.presetRect102)
        }

        this.addView(tableLayout)
    }

    /**
     * Detaches the table, rows and banners from their parents so the same table and rows can be
     * added again on the next bind; addView throws for a child that still has a parent.
     */
    private fun cleanViews() {
        this.removeAllViews()

        tableLayout.removeAllViews()

        tableRow1.removeAllViews()
        tableRow2.removeAllViews()
    }

    /**
     * Builds one BannerView per config id in placement order and tags it with its id so the
     * loaded-id filter can match it. Because this runs on every bind, each rebind issues new load
     * requests.
     */
    private fun constructBanners(state: ProgrammaticaBannersItem.State): List<BannerView> {
        return state.placement.bannerIds.map {
            BannerView(
                context,
                it,
                AdSize(1000, 750)
            ).also { banner ->
                banner.setTag(it)
                banner.setBannerListener(ProgrammaticaEventListener())

                // Any banner previously stored for this id is replaced, so it is destroyed.
                bannerContainerMap.put(it, banner)?.destroy()

                // Загрузка рекламы баннера
                banner.loadAd()
            }
        }
    }

    private fun createTableLayout() = TableLayout(context).apply {
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT,
        )
        setMarginRect(DpRectPresets.presetRect102)

        setBackgroundResource(ru.melvilor.dmbonus.uikit.R.drawable.background_white_rounded_16)
    }

    private fun createTableRow(margins: DpRect) = TableRow(context).apply {
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT,
        )
        setPaddingOrSkip(margins)
    }

    /**
     * Even indices, the left column, and odd indices, the right column, get different margin
     * presets.
     */
    private fun getBannerMargins(index: Int): DpRect {
        return if (index % 2 == 0) DpRectPresets.presetRect082 else DpRectPresets.presetRect083
    }

    private fun modifyBannerParams(
        banner: BannerView,
        margins: DpRect,
    ) = banner.apply {
        // Width 0 with weight 1 splits the row equally between its banners, and the height is a
        // fixed 126dp in pixels.
        layoutParams = TableRow.LayoutParams(
            0,
            126.dp.value.dpToPx(),
            1f
        )
        setRoundedCornersDp(16.dp.value, this)
        setMarginRect(margins)
    }

    override fun bindState(state: ProgrammaticaBannersItem.State) {
        this.state = state

        cleanViews()

        val bannerViews = constructBanners(state)

        // Keeps placement order and at most four banners, matching each String tag against the
        // stored ids.
        val fullyLoadedBanners = bannerViews
            .filter { banner -> fullyLoadedBannerIds.contains(banner.tag) }
            .take(MAXIMUM_BANNERS_COUNT)

        // With one loaded banner out of four, nothing is shown. cleanViews has already detached
        // the table, so it stays out of the layout.
        val canShowBanners = fullyLoadedBanners.size >= 2

        tableLayout.visibility = if (canShowBanners) View.VISIBLE else View.GONE

        if (canShowBanners) {
            addRowsAndTable(fullyLoadedBanners.size)

            fullyLoadedBanners.forEachIndexed { index, bannerView ->
        
                val row = if (index < 2) tableRow1 else tableRow2

                val bannerMargins = getBannerMargins(index)

                val modifiedBanner = modifyBannerParams(banner = bannerView, margins = bannerMargins)

                row.addView(modifiedBanner)
            }
        }
    }

    inner class ProgrammaticaEventListener: BannerViewListener {

        override fun onAdLoaded(bannerView: BannerView?) {
            val bannerId = bannerView?.tag as? String
            // Set.add returns true only for a new id, so the view rebinds once per id. Loads of
            // already-known ids, such as those restarted by that rebind, trigger no further bind.
            if (bannerId?.let { fullyLoadedBannerIds.add(it) } == true) {
                state?.let { state -> bindState(state) }
            }

            val message = "Консумим лоад"
            message.loge(
                exception = null,
                tag = "PROGRAMMATICA",
                filterKey = null,
                className = null,
                methodName = null,
                logLevel = AppLogger.LogLevel.VERBOSE
            )
        }

        override fun onAdDisplayed(bannerView: BannerView?) {
            val message = "Баннер успешно показан"
            message.loge(
                exception = null,
                tag = "PROGRAMMATICA",
                filterKey = null,
                className = null,
                methodName = null,
                logLevel = AppLogger.LogLevel.VERBOSE
            )

            // post defers scaling until after this callback returns, and the scaler skips the work
            // while the banner's width is still 0.
            post {
                PrebidBannerWebViewScaler.applyWebViewScaling(bannerView)
            }

        }

        /**
         * Failures are only logged. An id that never loaded stays out of fullyLoadedBannerIds, so
         * its banner is never placed.
         */
        override fun onAdFailed(view: BannerView?, aException: AdException?) {
            val message = "Ошибка загрузки: ${aException?.message}"
            message.loge(
                exception = null,
                tag = "PROGRAMMATICA",
                filterKey = null,
                className = null,
                methodName = null,
                logLevel = AppLogger.LogLevel.VERBOSE
            )
        }

        override fun onAdClicked(bannerView: BannerView?) {
            val message = "Баннер кликнут"
            message.loge(
                exception = null,
                tag = "PROGRAMMATICA",
                filterKey = null,
                className = null,
                methodName = null,
                logLevel = AppLogger.LogLevel.VERBOSE
            )
        }

        override fun onAdClosed(bannerView: BannerView?) { }
    }
}
