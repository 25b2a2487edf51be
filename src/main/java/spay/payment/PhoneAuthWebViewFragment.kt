/*
 * Shows a WebView screen for PhoneAuthWebViewModel through BaseViewModelFragment. createBinding
 * inflates the layout and finds the progress bar, text, close button and WebView, and onViewBound
 * then configures the WebView and close button through that binding. onViewInflated collects the
 * view model's state while the fragment is STARTED and keeps the url of any ComponentResult. Pause
 * and resume are handed to the view model in lifecycleScope coroutines.
 */
package spay.payment

import android.webkit.WebView
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewbinding.ViewBinding
import com.google.android.material.button.MaterialButton
import kotlinx.coroutines.launch
import spay.sdk.R

/** Фрагмент с веб-видом */
class PhoneAuthWebViewFragment
    : BaseViewModelFragment<PhoneAuthWebViewModel, PhoneAuthWebViewBinding>() {

    // Url of the latest ComponentResult; null until one arrives.
    private var url: String? = null
    private var webCallbacks: WebViewCallbacks? = null

    override fun getViewModelClass(): Class<PhoneAuthWebViewModel> = PhoneAuthWebViewModel::class.java

    override fun initDependencies() = Unit

    override fun onViewInflated() {
        /* Объявление Flow объекта ViewModel */
        val changeState = viewModel.state
        lifecycleScope.launch {
            // Collection stops below STARTED and restarts on the next start, so url changes only
            // while the fragment is started.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                changeState.collect {
                    // Error states are ignored and leave the previous url in place.
                    when (it) {
                        is ErrorState -> Unit
                        is ComponentResult -> {
                            url = it.url
                        }
                    }
                }
            }
        }
    }

    // Needs a non-null binding; each of the two lookups throws when it is null.
    override fun onViewBound() {
        (binding ?: throw Ln.missingBinding).webView.apply {
            settings.apply {
                // Lets the page run JavaScript, open file URLs and use DOM storage.
                javaScriptEnabled = true
                allowFileAccess = true
                domStorageEnabled = true
            }
            isHorizontalScrollBarEnabled = false
            isVerticalScrollBarEnabled = false
        }

        /* Слушатель кнопки закрытия */
        (binding ?: throw Ln.missingBinding).closeButton.setOnClickListener {
            // Reports BackButtonClicked as the component result; the listener itself does nothing
            // else.
            viewModel.notifyComponentResult(ComponentResultReason.BackButtonClicked)
        }
    }

    override fun onPause() {
        super.onPause()
        // lifecycleScope is not cancelled by pausing, so handlePause may still run after this
        // returns; onResume follows the same pattern.
        lifecycleScope.launch {
            viewModel.handlePause(this@PhoneAuthWebViewFragment)
        }
    }

    override fun onResume() {
        super.onResume()
        lifecycleScope.launch {
            viewModel.handleResume(this@PhoneAuthWebViewFragment)
        }
    }

    override fun createBinding(): ViewBinding {
        // Inflated with a null parent and not attached, so the root's layout params from the XML
        // are not applied.
        val view = layoutInflater.inflate(R.layout.spay_layout_phone_number_auth_via_web_view, null, false)
        // Id of the view being looked up, used in the error message if it is missing
        var id = R.id.spay_slpnavpb_loading
        // id is set before each lookup, so on failure it names the first missing view: if only the
        // close button is absent, id is spay_slpnavwv_mb_close_offer.
        val progressBar: ProgressBar? = androidx.viewbinding.ViewBindings.findChildViewById(view, id)
        if (progressBar != null) {
            id = R.id.spay_slpnavwv_actv_mock_text
            val mockText: AppCompatTextView? = androidx.viewbinding.ViewBindings.findChildViewById(view, id)
            if (mockText != null) {
                id = R.id.spay_slpnavwv_mb_close_offer
                val closeButton: MaterialButton? = androidx.viewbinding.ViewBindings.findChildViewById(view, id)
                if (closeButton != null) {
                    id = R.id.spay_slpnavwv_wv
                    val webView: WebView? = androidx.viewbinding.ViewBindings.findChildViewById(view, id)
                    if (webView != null) {
                        // A root that is not a ConstraintLayout makes this cast throw.
                        return PhoneAuthWebViewBinding(view as ConstraintLayout, progressBar, mockText, closeButton, webView)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
