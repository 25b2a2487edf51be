/*
 * Binds a PromoUI.State onto a promo card or a full-screen promo screen: the picture, the button,
 * the prefix line, the title and description, the label, and optionally HTML content in a WebView.
 * Call bindState first, because the WebView client and the button click both read the lateinit
 * state it stores. Each bindState disposes any pending styling of HTML content from the previous
 * bind before it starts a new one. release disposes both subscriptions when the view goes away.
 */
package ru.melvilor.dmbonus.ui.promo

import android.app.Activity
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import ru.melvilor.dmbonus.basket.presentation.deepdiscount.ImageLoader
import ru.melvilor.dmbonus.model.bonus.Promo
import ru.melvilor.dmbonus.ui.promolabel.PromoLabelContract
import ru.melvilor.dmbonus.ui.promolabel.PromoLabelView
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.button.ButtonItemView
import ru.melvilor.dmbonus.utils.HtmlFormatter
import ru.melvilor.dmbonus.utils.StyleFileCallable
import ru.melvilor.dmbonus.utils.StyleHtmlFunction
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
    private val formatHTML: HtmlFormatter,
) {

    companion object {

        /**
         * Base URL passed to loadDataWithBaseURL, so relative references in the styled HTML
         * resolve against the app's assets.
         */
        private const val BASE_URL = "file:///android_asset/"
        private const val MIME_TYPE = "text/html"
    }

    /**
     * Holds the pending styling of HTML content, so a new bind or release can cancel it before it
     * writes into the WebView.
     */
    private var styledPromoStringDisposable: Disposable? = null
    private var timerSubscription: Disposable? = null

    lateinit var state: PromoUI.State

    /**
     * Each read builds a fresh state; bindState copies it with the text it needs. Clicks are
     * routed to onClickButton.
     */
    private val buttonState: ButtonItem.State
        get() = ButtonItem.State(
            id = "button_state_id",
            type = ButtonItem.Type.NORMAL_BIG,
            fill = ButtonItem.Fill.PRIMARY,
            onClick = ::onClickButton,
            width = ViewDimension.MatchParent
        )

    /**
     * This client reads the lateinit state field, so a link tapped before the first bindState
     * would throw.
     */
    init {
        webView?.settings?.run { textZoom = 100 }
        webView?.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                // Any URL containing an http or https scheme goes to state.urlClicked, and
                // returning true stops the WebView from loading it. Other URLs load inside the
                // WebView.
                if (url.contains("http://") || url.contains("https://")) {
                    state.urlClicked(url)
                    return true
                }
                return false
            }
        }
    }

    private fun handleLabels(promo: Promo) {
        val labelCaption = promo.labelCaption
        if (labelCaption != null) {
            // The label shows only when a caption exists and the type id is 2, 3 or 4. For
            // example, caption "-30%" with id 5 still hides it.
            promoLabel.state = when (promo.labelTypeId) {
                2 -> PromoLabelContract.State.Red(labelCaption)
                3 -> PromoLabelContract.State.RedUpTo(labelCaption)
                4 -> PromoLabelContract.State.Yellow(labelCaption)
                else -> PromoLabelContract.State.Hidden
            }
        } else {
            promoLabel.state = PromoLabelContract.State.Hidden
        }
    }

    /**
     * The button state passed in is ignored; every click goes to the current promo's linkClicked.
     */
    private fun onClickButton(state: ButtonItem.State) {
        this.state.linkClicked.invoke()
    }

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
        // Clears the previous picture first, so a reused view does not show the old promo's image
        // while the new one loads.
        image.setImageDrawable(null)
        this.state = state
        val promo = state.promo

        when {
            // In full-screen mode the promo's own button text is used. An empty string hides the
            // button, but a null text leaves it visible. Outside full-screen mode the button
            // always reads the more-details string.
            fullScreen && promo.isButtonExists -> {
                button.bindState(buttonState.copy(text = promo.buttonText))
                button.visibility = if (promo.buttonText?.isEmpty() == true) View.GONE else View.VISIBLE
            }
            fullScreen && !promo.isButtonExists -> {
                button.visibility = View.GONE
            }
            else -> {
                button.bindState(buttonState.copy(text = button.context.getString(R.string.more_details)))
                button.visibility = View.VISIBLE
            }
        }
        if (webView != null && !TextUtils.isEmpty(promo.content)) {
            // Disposing first keeps an earlier, slower styling result from replacing the content
            // of this bind.
            styledPromoStringDisposable?.dispose()
            styledPromoStringDisposable = Observable.fromCallable(StyleFileCallable(formatHTML, "style_promo.html"))
                .flatMap(StyleHtmlFunction(promo.content!!))
                .subscribe { s -> webView.loadDataWithBaseURL(BASE_URL, s, MIME_TYPE, "UTF-8", null) }
        }

        state.promo.pictureUrl.let { url ->
            val activity = image.context
            // Skip loading into a view whose activity is already going away
            val run = activity != null && (activity !is Activity || activity.isDestroyed.not() && activity.isFinishing.not())
            when {
                run -> ImageLoader.load(image, url, "load\$lambda\$10")
                    .listener(object : RequestListener<Drawable> {
                        // Returning false from both callbacks lets Glide handle failure and
                        // success in its usual way.
                        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean) = false
                        override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean) = false
                    })
                    .into(image)
            }
        }

        timerSubscription?.dispose()
        timerSubscription = null
        handlePrefix(promo)
        title?.text = promo.header?.trim()
        // A null or whitespace-only description becomes "", which hides the subtitle.
        val Tdescription = promo.descr?.trim() ?: ""
        subtitle?.text = Tdescription
        subtitle?.visibility = if (Tdescription.isEmpty()) View.GONE else View.VISIBLE
        handleLabels(promo)
    }

    /**
     * Recomputes the prefix from the last bound promo, so it must not be called before bindState.
     */
    fun handlePrefix() {
        handlePrefix(state.promo)
    }

    private fun handlePrefix(promo: Promo) {
        val context = prefix.context
        val prefixType = promo.getPrefixType(context)
        setupPrefixViews(prefixType)
    }

    /**
     * Disposes both subscriptions and clears the fields, so a later bindState starts with nothing
     * pending.
     */
    fun release() {
        timerSubscription?.dispose()
        styledPromoStringDisposable?.dispose()
        timerSubscription = null
        styledPromoStringDisposable = null
    }
}
