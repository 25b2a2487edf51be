/*
 * Deprecated base for bottom-sheet dialog fragments that share one layout: title bar, close
 * button, main container, bottom button, placeholder and error views. onCreateView reports the
 * screen, sets the opened flag, inflates that layout and stores its views in public fields. Those
 * fields, the sheet behaviour and the scrim flags are also used by the callback and listener
 * classes in this package. onViewCreated pads the root view for the keyboard or navigation bar.
 * Subclasses supply screenName and can add content through extraLayoutRes.
 */
package ru.melvilor.dmbonus.basepresentation.bottomsheet

import android.app.Dialog
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsControllerCompat
import javax.inject.Inject
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analytics2api.reporters.screen.ScreenReporter
import ru.melvilor.dmbonus.analytics2api.tracker.TrackerType
import ru.melvilor.dmbonus.basepresentation.BottomSheetDialogFragment2
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.basepresentation.BottomSheetDialog2
import ru.melvilor.dmbonus.basepresentation.FragmentHostActivity
import ru.melvilor.dmbonus.basket.presentation.deepdiscount.DeepDiscountOfferBottomSheet
import ru.melvilor.dmbonus.browserpage.BrowserPageFragment
import ru.melvilor.dmbonus.ext.getImeBottomInset
import ru.melvilor.dmbonus.ext.getNavigationBarBottomInset
import ru.melvilor.dmbonus.ext.setOnDebouncedClickListener
import ru.melvilor.dmbonus.basepresentation.SetBottomSheetOpenedUseCase
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.button.ButtonItemView
import ru.melvilor.dmbonus.utils.DMBottomSheetBehaviour
import ru.melvilor.dmbonus.zoo.R

/**
 * Базовый класс нижней шторки
 */
@Deprecated("use BaseDmBottomSheetDialog")
abstract class LegacyBottomSheetDialog : BottomSheetDialogFragment2() {

    init {
        // Ensures the DUMMY instance is initialised
        DelegatingViewModel.DUMMY
    }
    
    @JvmField
    var rootContainer: FrameLayout? = null

    /**
     * Assigned outside this class and null until then; the close button reads it through ?., so
     * before that a click does nothing.
     */
    var bottomSheetBehaviour: DMBottomSheetBehaviour<FrameLayout>? = null

    var bottomContainer: ViewGroup? = null
    /**
     * Not assigned in this class; BottomSheetStateCallback animates its alpha and skips the
     * animation while it is null.
     */
    var scrimView: FrameLayout? = null
    var bottomButton: ButtonItemView? = null
    var dragger: View? = null
    var closeButton: ImageView? = null
    var titleView: TextView? = null
    fun setTitle(title: CharSequence?) { titleView?.text = title }
    var descriptionView: TextView? = null
    var titleBar: View? = null
    var iconView: ImageView? = null
    var mainContainer: FrameLayout? = null
    var placeholderView: View? = null
    var errorView: View? = null

    /**
     * BottomSheetStateCallback keeps these flags opposite after its first fade, so each fade
     * starts once per crossing of -0.6. Both start false, so the first slide on either side of the
     * threshold starts a fade.
     */
    var scrimVisible = false
    var scrimFaded = false

    open val extraView: View? get() = null

    /**
     * When non-null, onCreateView inflates this layout and appends it to mainContainer.
     */
    @get:LayoutRes
    open val extraLayoutRes: Int? get() = null

    @Inject
    lateinit var setBottomSheetOpenedUseCase: SetBottomSheetOpenedUseCase

    @Inject
    lateinit var trackerType: TrackerType

    @Inject
    lateinit var analytics: Analytics

    @Inject
    lateinit var screenViewAnalytics: ScreenReporter

    /**
     * Its value is the name passed to every analytics and screen report in this class.
     */
    abstract val screenName: Analytics.ScreenName

    override fun getTheme(): Int = R.style.BottomSheetDialog

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The cast assumes the base dialog is a BottomSheetDialog2 (BottomSheetDialogFragment2 makes one); any other type throws here.
        // ADJUST_RESIZE lets the window shrink for the keyboard, and the inset listener in
        // onViewCreated pads for it.
        return (super.onCreateDialog(savedInstanceState) as BottomSheetDialog2).apply {
            window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
            setOnShowListener(BottomSheetShowListener(this@LegacyBottomSheetDialog))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Tracking and the opened flag run on every view creation, so a recreated view reports the
        // screen again. onDismiss clears the flag.
        // A FragmentHostActivity host is tracked in onResume instead.
        if (activity !is FragmentHostActivity) analytics.trackFragmentView(requireActivity(), screenName.value)
        setBottomSheetOpenedUseCase(true)
        // SNOW_PLOW gets the fragment itself with two empty strings; any other tracker gets no
        // fragment and screenName.value for both strings.
        when (trackerType) {
            TrackerType.SNOW_PLOW -> {
                screenViewAnalytics.reportScreenView(fragment = this, "", "")
            }
            else -> {
                screenViewAnalytics.reportScreenView(fragment = null, screenName.value, screenName.value)
            }
        }

        return layoutInflater.inflate(R.layout.base_bottom_sheet_fragment, container, false).apply {
            val layout: LinearLayout = findViewById(R.id.base_bottom_sheet_top)
            // These lookups run on each onCreateView, and onDestroyView does not clear the fields,
            // so they keep the old views until the next onCreateView.
            bottomButton = findViewById(R.id.base_bottom_sheet_bottom_button)
            closeButton = findViewById(R.id.base_bottom_sheet_close)
            titleView = findViewById(R.id.base_bottom_sheet_title)
            descriptionView = findViewById(R.id.base_bottom_sheet_description)
            bottomContainer = findViewById(R.id.base_bottom_sheet_bottom_container)
            titleBar = findViewById(R.id.base_bottom_sheet_title_bar)
            iconView = findViewById(R.id.base_bottom_sheet_icon)
            dragger = findViewById(R.id.base_bottom_sheet_dragger)
            mainContainer = findViewById(R.id.base_bottom_sheet_main_container)
            placeholderView = findViewById(R.id.base_bottom_sheet_placeholder)
            errorView = findViewById(R.id.base_bottom_sheet_error)

            // Browser page sheets get a zero bottom margin on the main container.
            if (isBrowserPageScreen) {
                val bottomParams = mainContainer?.layoutParams as? LinearLayout.LayoutParams
                bottomParams?.bottomMargin = 0
                mainContainer?.layoutParams = bottomParams
            }

            // Extra content is appended after whatever the base layout already holds in
            // mainContainer.
            extraLayoutRes?.let { layoutRes ->
                val extraContent = layoutInflater.inflate(layoutRes, container, false)
                mainContainer?.addView(extraContent)
            }
            // Closing works by moving the sheet to the hidden state, which
            // BottomSheetStateCallback answers with dismiss. When the sheet is not hideable, the button
            // does nothing.
            closeButton?.setOnDebouncedClickListener {
                bottomSheetBehaviour?.run {
                    // 5 — hidden state
                    if (isHideable) setState(5)
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        setNavBarContrastEnforced(false)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        setBottomSheetOpenedUseCase(false)
    }

    /**
     * Runs on every resume, so with a FragmentHostActivity host the fragment is attached and a
     * screen view recorded each time the sheet returns to the foreground.
     */
    override fun onResume() {
        super.onResume()
        val activity = activity as? FragmentHostActivity
        if (activity != null) {
            activity.attachFragment(this)
            analytics.trackFragmentView(activity, screenName.value)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setNavBarContrastEnforced(true)
        // The keyboard inset wins over the navigation bar. With an IME inset of 800 px and a 48 px
        // bar, the bottom padding is 800; with the keyboard closed the IME inset is 0, so the
        // padding becomes 48.
        view.setOnApplyWindowInsetsListener { insView, windowInsets ->
            var bottomInset = insView.getImeBottomInset()
            if (bottomInset <= 0)
                bottomInset = insView.getNavigationBarBottomInset()
            view.setPadding(
                view.paddingLeft,
                view.paddingTop,
                view.paddingRight,
                bottomInset,
            )
            // Returning the insets unchanged leaves them unconsumed for the rest of the dispatch.
            windowInsets
        }
    }

    open fun getCustomPeekHeight(): Int = -1

    /**
     * Only text and onClick come from the state; the button is always enabled, main, primary,
     * medium and match-parent wide, with id "button". Nothing happens before onCreateView has
     * found bottomButton.
     */
    fun bindButtonState(
        state: ButtonState
    ) {
        bottomButton?.bindState(
            state = ButtonItem.State(
                id = "button",
                isEnabled = true,
                kind = ButtonItem.Kind.MAIN,
                fill = ButtonItem.Fill.PRIMARY,
                size = ButtonItem.Size.Medium(),
                text = state.text,
                onClick = state.onClick,
                width = ViewDimension.MatchParent
            )
        )
    }

    /**
     * Returns early while there is no dialog or window. true asks for dark navigation-bar icons,
     * contrast enforcement on API 29+ and, up to API 35, an opaque surface_primary bar. false
     * gives light icons, no enforcement and a transparent bar on those versions.
     */
    fun setNavBarContrastEnforced(enforced: Boolean) {
        val currentDialog = dialog ?: return
        val window = currentDialog.window ?: return
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightNavigationBars = enforced

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            window.isNavigationBarContrastEnforced = enforced
        }

        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            val colorRes = if (enforced) R.color.surface_primary else android.R.color.transparent
            window.navigationBarColor = ContextCompat.getColor(requireContext(), colorRes)
        }
    }

    open val isDeepDiscountScreen: Boolean get() = this is DeepDiscountOfferBottomSheet

    /**
     * Read by onCreateView; open so a subclass can give its own answer in place of the type check.
     */
    open val isBrowserPageScreen: Boolean get() = this is BrowserPageFragment

    class ButtonState(
        val text: String,
        val onClick: (button: ButtonItem.State) -> Unit,
    ) {
        /**
         * Equal states need the same text and an equal onClick; lambdas normally compare by
         * identity, so two states built with separate lambdas differ even when their text matches.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ButtonState) return false

            if (text != other.text) return false
            if (onClick != other.onClick) return false

            return true
        }

        /**
         * Built from text and onClick like equals, plus a constant term, so equal states hash
         * alike.
         */
        override fun hashCode(): Int {
            var result = text.hashCode()
            // isEnabled is always true
            result = 31 * result + true.hashCode()
            result = 31 * result + onClick.hashCode()
            return result
        }

        override fun toString(): String {
            return "ButtonState(text=$text, isEnabled=true, onClick=$onClick)"
        }
    }
}
