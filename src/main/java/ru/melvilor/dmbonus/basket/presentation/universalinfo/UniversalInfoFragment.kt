/*
 * Shows a bottom sheet of information whose whole content comes from the view model's state.
 * `onCreate` starts the view model, which publishes the saved state. `onViewCreated` finds the
 * layout's views, wires the close and "more detail" clicks, and then collects state while the view
 * is at least STARTED, rebinding every view on each emission. `onDestroyView` drops all view
 * references, including the ones inherited from the base sheet.
 */
package ru.melvilor.dmbonus.basket.presentation.universalinfo

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch
import org.sufficientlysecure.htmltextview.HtmlTextView
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.ext.setMarginsOrSkip
import ru.melvilor.dmbonus.ext.setOnDebouncedClickListener
import ru.melvilor.dmbonus.ext.setPaddingOrSkip
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.button.ButtonItemView
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.zoo.R

class UniversalInfoFragment : HiltUniversalInfoBottomSheet() {

    override val isDeepDiscountScreen = true

    override val screenName = Analytics.ScreenName.UniversalInfo

    override val extraLayoutRes = R.layout.fragment_universal_info

    /**
     * Created lazily on first access, which is the `start()` call in `onCreate`, and scoped to
     * this fragment, so it survives view recreation.
     */
    internal val viewModel: UniversalInfoViewModel by viewModels()

    /**
     * These references are only valid between `onViewCreated` and `onDestroyView`, which is why
     * they are nullable.
     */
    private var headerImage: ImageView? = null
    private var moreDetailView: TextView? = null
    private var rootLayout: ConstraintLayout? = null
    private var textContainer: ConstraintLayout? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs once per fragment creation, before any view exists, so the flow already holds the
        // saved state when collection begins.
        viewModel.start()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment outlives its view, so every view reference, inherited ones included, is
        // cleared here to avoid holding a destroyed view hierarchy.
        headerImage = null
        titleView = null
        descriptionView = null
        moreDetailView = null
        bottomButton = null
        rootLayout = null
        textContainer = null
        closeButton = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Hides the base sheet's title bar, placeholder and footer; this layout supplies its own
        // content.
        titleBar?.visibility = View.GONE
        placeholderView?.visibility = View.GONE
        bottomContainer?.visibility = View.GONE
        headerImage = view.findViewById(R.id.basket_universal_info_img)
        closeButton = view.findViewById(R.id.basket_universal_info_close)
        titleView = view.findViewById(R.id.basket_universal_info_title)
        descriptionView = view.findViewById(R.id.basket_universal_info_description)
        descriptionView?.typeface = ResourcesCompat.getFont(requireContext(), R.font.regular)
        moreDetailView = view.findViewById(R.id.basket_universal_info_more_detail_about)
        bottomButton = view.findViewById(R.id.basket_universal_info_bottom_button)
        rootLayout = view.findViewById(R.id.basket_universal_info_root)
        textContainer = view.findViewById(R.id.basket_universal_info_text_container)
        moreDetailView?.let {
            // The click is debounced and handled by a separate handler that gets this fragment.
            it.setOnDebouncedClickListener(UniversalInfoClickListener(this)::invoke)
        }
        closeButton?.setOnDebouncedClickListener { dismiss() }
        val lifecycleOwner = viewLifecycleOwner
        // Tied to the view lifecycle: collection stops below STARTED and restarts on return, and
        // StateFlow replays its current value, so views are rebound after returning.
        lifecycleOwner.lifecycleScope.launch {
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.collect { state ->
                    state ?: return@collect
                    titleView?.text = state.title
                    (descriptionView as? HtmlTextView)?.setHtml(state.infoText.replace("\n", "<br>"))
                    moreDetailView?.text = state.actionTitle
                    moreDetailView?.visibility = if (state.actionTitle != null) View.VISIBLE else View.GONE
                    // The preset margins and paddings are applied only when `familyMargin` is
                    // true; otherwise the layout's own values stay.
                    if (state.familyMargin) {
                        descriptionView?.setMarginsOrSkip(DpRectPresets.presetRect022)
                        moreDetailView?.setMarginsOrSkip(DpRectPresets.presetRect121)
                        rootLayout?.setPaddingOrSkip(DpRectPresets.presetRect029)
                        headerImage?.setMarginsOrSkip(DpRectPresets.presetRect032)
                        textContainer?.setPaddingOrSkip(DpRectPresets.presetRect125)
                    }
                    dragger?.visibility = if (state.showDragger) View.VISIBLE else View.GONE
                    closeButton?.visibility = if (state.showCloseIcon) View.VISIBLE else View.GONE
                    // Falls back to `Regular_125` when the state gives no text appearance.
                    moreDetailView?.setTextAppearance(state.actionTitleTextAppearance ?: R.style.Regular_125)
                    bottomButton?.run {
                        val buttonStateTitle = state.buttonTitle
                        // The button is bound only when a title exists; its click handler receives
                        // the whole current state and this fragment.
                        if (buttonStateTitle != null) {
                            bindState(
                                ButtonItem.State(
                                    id = "universal_info_button_id",
                                    text = buttonStateTitle,
                                    fill = ButtonItem.Fill.PRIMARY,
                                    size = ButtonItem.Size.Medium(),
                                    kind = ButtonItem.Kind.MAIN,
                                    onClick = UniversalInfoButtonClickHandler(state, this@UniversalInfoFragment),
                                    width = ViewDimension.MatchConstraint,
                                    dmPadding = DpRectPresets.presetRect013
                                )
                            )
                        }
                        visibility = if (buttonStateTitle != null) View.VISIBLE else View.GONE
                    }
                    headerImage?.visibility = if (state.showHeaderImg) View.VISIBLE else View.GONE
                    // A null `headerImg` leaves whatever image is already set; visibility is
                    // driven separately by `showHeaderImg`.
                    state.headerImg?.let { imageId ->
                        headerImage?.setImageResource(imageId)
                    }
                }
            }
        }
    }

}
