/*
 * Binds a Promo's picture, prefix, title, description, label and button into views handed in by
 * its owner. The fullScreen flag changes the button rules, and a non-null WebView turns on HTML
 * rendering of the promo content. bindState stores the state before anything else, because the
 * button, the web links and the card read its callbacks later, at click time. The HTML content is
 * built through an Rx chain from a style template. release disposes that subscription and the
 * timer subscription, and should be called once the owner is done with the views.
 */
package ru.melvilor.dmbonus.oldmain.ui.promo

import android.text.TextUtils
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.ui.unit.dp
import io.reactivex.rxjava3.core.Observable
import ru.melvilor.dmbonus.model.bonus.Promo
import ru.melvilor.dmbonus.ui.promo.PromoUI
import ru.melvilor.dmbonus.ui.promolabel.PromoLabelContract
import ru.melvilor.dmbonus.ui.promolabel.PromoLabelView
import ru.melvilor.dmbonus.uikit.RoundOutlineProvider
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.button.ButtonItemView
import ru.melvilor.dmbonus.uikit.load
import ru.melvilor.dmbonus.uikit.makeRoundCorner
import ru.melvilor.dmbonus.utils.ContextHolder
import ru.melvilor.dmbonus.utils.DimensionUtils
import ru.melvilor.dmbonus.utils.StyleFileLoader
import ru.melvilor.dmbonus.utils.StyledTemplateFormatter
import ru.melvilor.dmbonus.zoo.R

class PromoViewDelegate(
    private val image: ImageView,
    private val promoEnded: TextView,
    private val prefix: TextView,
    private val title: TextView?,
    private val subtitle: TextView?,
    private val button: ButtonItemView,
    private val fullScreen: Boolean = false,
    private val promoLabel: PromoLabelView,
    private val webView: WebView?,
    private val formatHTML: ContextHolder
) {

    companion object {
        /**
         * Loaded HTML uses this base, so relative resource paths resolve against the app's assets.
         */
        private const val BASE_URL = "file:///android_asset/"
        private const val MIME_TYPE = "text/html"
    }

    init {
        image.makeRoundCorner(DimensionUtils.dpToPx(16.dp).toFloat(), RoundOutlineProvider.RoundMode.ALL)

        // Text zoom is pinned at 100%, so the WebView does not apply its own text scaling to the
        // styled content.
        webView?.settings?.setTextZoom(100)
        webView?.webViewClient = object : WebViewClient() {
            // http and https links go to urlClicked, and returning true cancels the load in the
            // WebView. Any other scheme loads in place. Before the first bind the state is null,
            // so a web link is dropped.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                return if (url.startsWith("http://") || url.startsWith("https://")) {
                    state?.urlClicked?.invoke(url)
                    true
                } else false
            }
        }
    }

    private var timerSubscription: io.reactivex.rxjava3.disposables.Disposable? = null

    private var state: PromoUI.State? = null
    private var styledPromoStringDisposable: io.reactivex.rxjava3.disposables.Disposable? = null

    /**
     * The button state is rebuilt on every read. Callers copy it only to set the text, and its
     * click goes to onClickButton.
     */
    private val buttonState: ButtonItem.State
        get() = ButtonItem.State(
            id = "button_state_id",
            width = ViewDimension.MatchParent,
            size = ButtonItem.Size.Medium(),
            kind = ButtonItem.Kind.NORMAL,
            fill = ButtonItem.Fill.PRIMARY,
            onClick = ::onClickButton
        )

    private fun handlePrefix(promo: Promo) {
        val prefixType = promo.getPrefixType(prefix.context)
        setupPrefixViews(prefixType)
    }

    private fun handleLabels(promo: Promo) {
        // A promo with no caption hides the label, whatever its type.
        val labelCaption = promo.labelCaption ?: return promoLabel.setState(PromoLabelContract.State.Hidden)

        // Type ids 2, 3 and 4 pick the Red, RedUpTo and Yellow states. Any other id hides the
        // label even when a caption is set.
        promoLabel.setState(
            when (promo.labelTypeId) {
                2 -> PromoLabelContract.State.Red(labelCaption)
                3 -> PromoLabelContract.State.RedUpTo(labelCaption)
                4 -> PromoLabelContract.State.Yellow(labelCaption)
                else -> {
                    PromoLabelContract.State.Hidden
                }
            }
        )
    }

    private fun onClickButton(state: ButtonItem.State) {
        this.state?.linkClicked?.invoke()
    }

    /**
     * promoEnded is hidden in every branch. Ended and Ongoing differ only in the text that the
     * prefix type carries.
     */
    private fun setupPrefixViews(prefixType: Promo.PrefixType) {
        when (prefixType) {
            is Promo.PrefixType.None -> {
                prefix.visibility = View.GONE
                promoEnded.visibility = View.GONE
            }

            is Promo.PrefixType.Ended -> {
                prefix.visibility = View.VISIBLE
                promoEnded.visibility = View.GONE
                prefix.text = prefixType.text
            }

            is Promo.PrefixType.Ongoing -> {
                prefix.visibility = View.VISIBLE
                promoEnded.visibility = View.GONE
                prefix.text = prefixType.text
            }
        }
    }

    fun bindState(state: PromoUI.State) {
        // The old picture is cleared first, so a reused view does not keep showing the previous
        // promo's image while the new one loads.
        image.setImageDrawable(null)
        this.state = state
        state.promo.let { promo ->

            if (fullScreen && promo.isButtonExists) {
                button.bindState(
                    buttonState.copy(
                        text = promo.buttonText
                    )
                )
                button.visibility =
                    if (promo.buttonText?.isEmpty() == true) {
                        View.GONE
                    } else View.VISIBLE
            } else if (fullScreen && !promo.isButtonExists) {
                button.visibility = View.GONE
            } else {
                button.bindState(
                    buttonState.copy(
                        text = button.context.getString(R.string.more_details)
                    )
                )
                button.visibility = View.VISIBLE
            }

            // Bind content
            if (webView != null && !TextUtils.isEmpty(promo.content)) {
                // Any earlier content build is disposed before a new one starts.
                if (styledPromoStringDisposable != null) styledPromoStringDisposable!!.dispose()
                // The chain loads the style template file, merges the promo content into it, and
                // loads the result as UTF-8 HTML. No scheduler is set, so the chain runs on the
                // subscribing thread.
                styledPromoStringDisposable =
                    Observable.fromCallable(StyleFileLoader(formatHTML, "style_promo.html"))
                        .flatMap(StyledTemplateFormatter<Any, String>(promo.content))
                        .subscribe { styledContent ->
                            webView.loadDataWithBaseURL(
                                BASE_URL,
                                styledContent,
                                MIME_TYPE,
                                "UTF-8",
                                null
                            )
                        }
            }


            this.image.load(state.promo.pictureUrl)
            // Drops any timer subscription left from the previous bind.
            timerSubscription?.dispose()
            timerSubscription = null

            handlePrefix(promo)

            // title and subtitle may be null views, so their updates are skipped when absent. A
            // null header leaves the title text null.
            val titleText = promo.header?.trim()
            title?.text = titleText

            // A null description becomes empty, which hides the subtitle.
            val subTitleText = promo.descr?.trim() ?: ""
            subtitle?.text = subTitleText
            subtitle?.visibility = if (subTitleText.isEmpty()) View.GONE else View.VISIBLE

            handleLabels(promo)
        }
    }

    /**
     * Re-runs prefix setup for the last bound promo, and does nothing before the first bind.
     */
    fun handlePrefix() {
        state?.promo?.let { handlePrefix(it) }
    }

    /**
     * Both subscriptions are disposed and cleared. A later bindState can start new ones.
     */
    fun release() {
        timerSubscription?.dispose()
        styledPromoStringDisposable?.dispose()
        timerSubscription = null
        styledPromoStringDisposable = null
    }
}
