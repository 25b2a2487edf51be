/*
 * Shows a bottom sheet whose title and HTML body come from CustomizationViewModel: the fragment
 * passes its arguments bundle to the view model, then renders what the view model publishes. The
 * base sheet's title bar, bottom container and button are hidden so only this layout's content
 * shows.
 */
package ru.melvilor.dmbonus.catalog.presentation.customization

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.ext.makeGone
import ru.melvilor.dmbonus.zoo.R

class CustomizationBottomSheetFragment : HiltCustomizationBottomSheet() {

    override val screenName: Analytics.ScreenName
        get() = Analytics.ScreenName.GiftCardInfoBottomSheetFragment

    override val extraLayoutRes: Int
        get() = R.layout.customization_bottom_sheet_fragment

    override val isDeepDiscountScreen: Boolean
        get() = true

    override val isBrowserPageScreen: Boolean
        get() = false

    private lateinit var customizationTitleView: TextView
    private lateinit var webView: WebView
    private val viewModel by viewModels<CustomizationViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        titleBar?.makeGone()
        bottomContainer?.makeGone()

        customizationTitleView = view.findViewById(R.id.customization_bottom_sheet_title)
        webView = view.findViewById(R.id.customization_bottom_sheet_webview)
        bottomButton?.isVisible = false

        arguments?.let { bundle ->
            viewModel.start(bundle)
        }
        // Observers are registered only after both lateinit views are assigned, since LiveData
        // hands an already-set value to a new observer at once.
        viewModel.titleLiveData.observe(viewLifecycleOwner) { title ->
            customizationTitleView.text = title
        }
        // The body is rendered as UTF-8 HTML with no base URL; this fires only after the view
        // model's background template load finishes, so the WebView starts empty.
        viewModel.textLiveData.observe(viewLifecycleOwner) { text ->
            webView.loadDataWithBaseURL(null, text.toString(), "text/html", "UTF-8", null)
        }
    }
}
