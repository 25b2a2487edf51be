/*
 * Runs a screen that switches between a selection mode, with a list and an alternative-method
 * button, and an edit mode, with text inputs, switches and a continue button. onViewCreated binds
 * every view and sets up the list, the app-bar fade and the policy text. It then starts the view
 * model with the arguments and launches one collector coroutine per view model flow. onDestroyView
 * unregisters the keyboard listener and releases every view. switchMode swaps the two view groups,
 * optionally with a cross-fade, and always finishes through applyVisibility and then
 * updateButtonsVisibility. updateButtonsVisibility combines the page type in state with the
 * keyboard flag from ObserverRegistry to place the continue action, and onStart/onStop set and
 * restore the status bar color.
 */
package ru.melvilor.dmbonus.basket.presentation.chooserecipient

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.graphics.Rect
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melvilor.recycli.adapters.RecyclerAdapter
import com.google.android.material.appbar.AppBarLayout
import javax.inject.Inject
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.basket.presentation.chooserecipient.ChooseRecipientViewModelCommon.ChooseRecipientPageState.PageType
import ru.melvilor.dmbonus.basket.ui.electronicrecepits.ElectronicReceiptsBannerItemView
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.ext.hideKeyboard
import ru.melvilor.dmbonus.ext.setBottomPadding
import ru.melvilor.dmbonus.ext.setPaddings
import ru.melvilor.dmbonus.ui.changeSystemBarsColorByRes
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbarView
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView
import ru.melvilor.dmbonus.uikit.button.ButtonItemView
import ru.melvilor.dmbonus.uikit.mainbuttoncontainer.MainButtonContainerView
import ru.melvilor.dmbonus.uikit.switcher.SwitcherItemView
import ru.melvilor.dmbonus.uikit.textfield.TextFieldItemView
import ru.melvilor.dmbonus.utils.DimensionUtils
import ru.melvilor.dmbonus.utils.ObserverRegistry
import ru.melvilor.dmbonus.utils.ScreenUtils
import ru.melvilor.dmbonus.utils.isYandex
import kotlinx.coroutines.Job

/**
 * Every view field is nullable because the views exist only between onViewCreated and
 * onDestroyView; each use is guarded with a safe call.
 */
internal class ChooseRecipientFragmentCommon : ChooseRecipientBaseFragment() {

    /**
     * Scoped to this fragment through viewModels, so it lives as long as the fragment and outlasts
     * view recreation; the collectors get its flows, and one collector gets the view model itself.
     */
    private val viewModel by viewModels<ChooseRecipientViewModelCommon>()

    override fun getViewModel(): BaseViewModel = viewModel
    override fun getLayoutId(): Int = ru.melvilor.dmbonus.zoo.R.layout.fragment_choose_recipient_common
    override fun getScreenName() = Analytics.ScreenName.ChooseRecipientFragment
    override fun isSendTriggerScreenViewEvent() = false
    override fun getDefaultWindowBackground() = ru.melvilor.dmbonus.zoo.R.color.surface_secondary

    /**
     * Field-injected, and it must be set before onViewCreated, because the policy text reads
     * isYandex() there.
     */
    @Inject
    lateinit var buildConfigProvider: BuildConfigProvider

    private var appBarLayout: AppBarLayout? = null
    private var toolbar: DmToolbarView? = null
    private var title: TextView? = null
    private var recyclerView: RecyclerView? = null
    private var adapter: RecyclerAdapter? = null
    private var progressErrorView: BigProgressErrorView? = null
    private var anotherMethodButton: View? = null
    private var firstInput: TextFieldItemView? = null
    private var secondInput: TextFieldItemView? = null
    private var thirdInput: TextFieldItemView? = null
    private var mailingSwitch: SwitcherItemView? = null
    private var electronicReceiptsSwitch: SwitcherItemView? = null
    private var electronicReceiptsBanner: ElectronicReceiptsBannerItemView? = null
    private var buttonContainer: MainButtonContainerView? = null
    private var continueButton: ButtonItemView? = null
    private var personalDataPolicyView: TextView? = null
    private var unauthorizedLoginTitle: TextView? = null
    private var donationsImage: ImageView? = null
    private var editInputs: View? = null
    private var unauthorizedLoginButton: View? = null
    private var unauthorizedAnotherMethodTitle: TextView? = null
    private var scrollView: NestedScrollView? = null

    /**
     * Latest page state: updateButtonsVisibility reads pageType and applyVisibility reads
     * forceFocus; a null value counts as a non-SELECT page without forced focus.
     */
    private var state: ChooseRecipientViewModelCommon.ChooseRecipientPageState? = null
    /**
     * Holds the running cross-fade so onStop can cancel it.
     */
    private var animator: ValueAnimator? = null
    /**
     * Last value reported by visibilityListener; on non-SELECT pages it picks between the inline
     * continue button and the bottom container.
     */
    private var keyboardVisible: Boolean = false
    private var job: Job? = null
    private var isPendingUpdate = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Bound to viewLifecycleOwner, so the callback is removed with the view; because the
        // callback is created enabled, every back press goes to viewModel.onBackClick instead of
        // the default handling.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, backPressedCallback)

        // findViewById returns null for an id missing from the layout, which leaves the field
        // null; every later use tolerates that.
        appBarLayout = view.findViewById(ru.melvilor.dmbonus.zoo.R.id.choose_recipient_appbar_layout)
        toolbar = view.findViewById(ru.melvilor.dmbonus.zoo.R.id.choose_recipient_toolbar)
        title = view.findViewById(ru.melvilor.dmbonus.zoo.R.id.choose_recipient_title)
        recyclerView = view.findViewById(ru.melvilor.dmbonus.zoo.R.id.choose_recipient_recycle)
        anotherMethodButton = view.findViewById(ru.melvilor.dmbonus.zoo.R.id.choose_recipient_another)
        progressErrorView = view.findViewById(ru.melvilor.dmbonus.zoo.R.id.choose_recipient_progress)
        firstInput = view.findViewById(ru.melvilor.dmbonus.zoo.R.id.choose_recipient_first_input)
        secondInput = view.findViewById(ru.melvilor.dmbonus.zoo.R.id.choose_recipient_second_input)
        thirdInput = view.findViewById(ru.melvilor.dmbonus.zoo.R.id.choose_recipient_third_input)
        mailingSwitch = view.findViewById(ru.melvilor.dmbonus.zoo.R.id.choose_recipient_edit_switch_mailing)
        electronicReceiptsSwitch = view.findViewById(ru.melvilor.dmbonus.zoo.R.id.choose_recipient_edit_switch_electronic_receipts)
        electronicReceiptsBanner = view.findViewById(ru.melvilor.dmbonus.zoo.R.id.choose_recipient_electronic_receipts_banner)
        buttonContainer = view.findViewById(ru.melvilor.dmbonus.zoo.R.id.choose_recipient_edit_button_container)
        continueButton = view.findViewById(ru.melvilor.dmbonus.zoo.R.id.choose_recipient_edit_continue2)
        personalDataPolicyView = view.findViewById(ru.melvilor.dmbonus.zoo.R.id.choose_recipient_edit_personal_data_policy)
        unauthorizedLoginTitle = view.findViewById(ru.melvilor.dmbonus.zoo.R.id.choose_recipient_unauthorized_login_title)
        donationsImage = view.findViewById(ru.melvilor.dmbonus.zoo.R.id.basket_rounding_donations_image)
        editInputs = view.findViewById(ru.melvilor.dmbonus.zoo.R.id.choose_recipient_edit_inputs)
        unauthorizedLoginButton = view.findViewById(ru.melvilor.dmbonus.zoo.R.id.choose_recipient_unauthorized_login_button)
        unauthorizedAnotherMethodTitle = view.findViewById(ru.melvilor.dmbonus.zoo.R.id.choose_recipient_unauthorized_another_method_title)
        scrollView = view.findViewById(ru.melvilor.dmbonus.zoo.R.id.choose_recipient_scroll_view)

        unauthorizedLoginButton?.setOnClickListener { viewModel.authorize() }

        // A new adapter for each view instance; onDestroyView drops it together with the
        // RecyclerView.
        adapter = RecyclerAdapter()
        recyclerView?.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        recyclerView?.adapter = adapter
        recyclerView?.addItemDecoration(ItemSpacingDecoration())

        // dy is 0 when the app bar is fully expanded and negative while it collapses. Example:
        // with totalScrollRange 320 the divisor is 100, so alpha is 1 at dy 0, 0.5 at dy -50 and 0
        // at dy -100. The fade therefore ends within the first 1/3.2 of the range.
        appBarLayout?.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, dy ->
            val savedHeight = appBarLayout?.totalScrollRange ?: 0
            // A zero range would make the divisor zero, so offsets are ignored until the app bar
            // has a scroll range.
            if (savedHeight == 0) return@OnOffsetChangedListener
            val alpha = dy / (savedHeight / 3.2) + 1f
            toolbar?.applyNewAlphas(floatArrayOf(alpha.toFloat()))
        })

        anotherMethodButton?.setOnClickListener { viewModel.onAnotherMethodClick() }
        // Both start hidden here; updateButtonsVisibility later decides whether the continue
        // button appears.
        continueButton?.visibility = View.GONE
        electronicReceiptsBanner?.visibility = View.GONE
        personalDataPolicyView?.setOnClickListener {
            viewModel.onPersonalDataPolicyClick()
        }
        // Top padding is 16dp plus the status bar height so the title starts below the status bar;
        // bottom padding is 24dp.
        title?.setPaddings(0, DimensionUtils.dpToPx(16) + ScreenUtils.statusBarHeight, 0, DimensionUtils.dpToPx(24))
        // Built once. Only the policy string gets the secondary-color span, but the click listener
        // above covers the whole TextView, not just that span.
        personalDataPolicyView?.text = SpannedString(
            SpannableStringBuilder().apply {
                // With isYandex() the text is the start string followed directly by the colored
                // policy string. Otherwise the start string is followed by a space, the colored
                // policy string, another space and the organization string.
                if (buildConfigProvider.isYandex()) {
                    append(getString(ru.melvilor.dmbonus.zoo.R.string.basket_recipient_warning_start))
                    append(
                        getString(ru.melvilor.dmbonus.zoo.R.string.basket_recipient_warning_politics),
                        ForegroundColorSpan(ContextCompat.getColor(requireContext(), ru.melvilor.dmbonus.zoo.R.color.secondary)),
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE
                    )
                } else {
                    append(getString(ru.melvilor.dmbonus.zoo.R.string.basket_recipient_warning_start))
                    append(
                        " "
                    )
                    append(
                        getString(ru.melvilor.dmbonus.zoo.R.string.basket_recipient_warning_politics),
                        ForegroundColorSpan(ContextCompat.getColor(requireContext(), ru.melvilor.dmbonus.zoo.R.color.secondary)),
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE
                    )
                    append(
                        " "
                    )
                    append(getString(ru.melvilor.dmbonus.zoo.R.string.basket_recipient_warning_organization))
                }
            }
        )

        // Pairs with removeListener in onDestroyView on the same lambda instance, so the registry
        // stops holding this fragment once the view is gone.
        ObserverRegistry.addListener(visibilityListener)

        // The view model is started only when arguments exist, with savedInstanceState passed
        // unchanged. This happens before any collector below is launched.
        arguments?.let { viewModel.start(it, savedInstanceState) }

        // Each line starts one coroutine in the view lifecycle scope. It gets a collector object
        // built from the view lifecycle owner, STARTED as the active state, one view model flow
        // and this fragment. The view lifecycle scope cancels these coroutines when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch(block = ViewStateCollector(viewLifecycleOwner, Lifecycle.State.STARTED, viewModel.toolbarStateFlow, null, this@ChooseRecipientFragmentCommon))
        viewLifecycleOwner.lifecycleScope.launch(block = TitleStateCollector(viewLifecycleOwner, Lifecycle.State.STARTED, viewModel.recipientsFlow, null, this@ChooseRecipientFragmentCommon))
        viewLifecycleOwner.lifecycleScope.launch(block = ListStateCollector(viewLifecycleOwner, Lifecycle.State.STARTED, viewModel.requestStateFlow, null, this@ChooseRecipientFragmentCommon))
        // This collector alone also receives the view model itself.
        viewLifecycleOwner.lifecycleScope.launch(block = ProgressStateCollector(viewLifecycleOwner, Lifecycle.State.STARTED, viewModel.pageStateFlow, null, this@ChooseRecipientFragmentCommon, viewModel))
        viewLifecycleOwner.lifecycleScope.launch(block = ButtonStateCollector(viewLifecycleOwner, Lifecycle.State.STARTED, viewModel.nextButtonFlow, null, this@ChooseRecipientFragmentCommon))
        viewLifecycleOwner.lifecycleScope.launch(block = BannerStateCollector(viewLifecycleOwner, Lifecycle.State.STARTED, viewModel.mainButtonContainerFlow, null, this@ChooseRecipientFragmentCommon))
        viewLifecycleOwner.lifecycleScope.launch(block = ErrorStateCollector(viewLifecycleOwner, Lifecycle.State.STARTED, viewModel.switcherLoadingFlow, null, this@ChooseRecipientFragmentCommon))
        viewLifecycleOwner.lifecycleScope.launch(block = InputStateCollector(viewLifecycleOwner, Lifecycle.State.STARTED, viewModel.nameFieldFlow, null, this@ChooseRecipientFragmentCommon))
        viewLifecycleOwner.lifecycleScope.launch(block = SwitcherStateCollector(viewLifecycleOwner, Lifecycle.State.STARTED, viewModel.phoneFieldFlow, null, this@ChooseRecipientFragmentCommon))
        viewLifecycleOwner.lifecycleScope.launch(block = DialogStateCollector(viewLifecycleOwner, Lifecycle.State.STARTED, viewModel.emailFieldFlow, null, this@ChooseRecipientFragmentCommon))
        viewLifecycleOwner.lifecycleScope.launch(block = NavigationCollector(viewLifecycleOwner, Lifecycle.State.STARTED, viewModel.mailingSwitcherFlow, null, this@ChooseRecipientFragmentCommon))
        viewLifecycleOwner.lifecycleScope.launch(block = MessageCollector(viewLifecycleOwner, Lifecycle.State.STARTED, viewModel.electronicReceiptsSwitcherFlow, null, this@ChooseRecipientFragmentCommon))
        viewLifecycleOwner.lifecycleScope.launch(block = ErrorMessageCollector(viewLifecycleOwner, Lifecycle.State.STARTED, viewModel.receiptsBannerFlow, null, this@ChooseRecipientFragmentCommon))

    }

    /**
     * Sets the status bar color each time the fragment starts, matching
     * getDefaultWindowBackground.
     */
    override fun onStart() {
        super.onStart()
        setStatusBarColor(ru.melvilor.dmbonus.zoo.R.color.surface_secondary)
    }

    override fun onStop() {
        // Cancelling first runs the finishing listener in switchMode, so final visibility is
        // applied before the fragment stops.
        animator?.cancel()
        // Sets baselight5 while the screen is stopped, undoing the color set in onStart.
        setStatusBarColor(ru.melvilor.dmbonus.zoo.R.color.baselight5)
        super.onStop()
    }

    // While the keyboard is shown, the inline continue button replaces the bottom button container.
    private fun updateButtonsVisibility() {
        // The field is read once per call. A null state is not SELECT, so it takes the keyboard
        // branch.
        val state = state
        if (state?.pageType == ChooseRecipientViewModelCommon.ChooseRecipientPageState.PageType.SELECT) {
            continueButton?.visibility = View.GONE
            buttonContainer?.visibility = View.GONE
            scrollView?.let { setBottomPadding(0, it) }
        } else {
            if (keyboardVisible) {
                continueButton?.visibility = View.VISIBLE
                buttonContainer?.visibility = View.GONE
                scrollView?.let { setBottomPadding(0, it) }
            } else {
                continueButton?.visibility = View.GONE
                buttonContainer?.visibility = View.VISIBLE
                // Example: EDIT page with the keyboard hidden gives continue GONE, container
                // VISIBLE and toolbarOffset (68dp) bottom padding on the scroll view; every other
                // case sets that padding to 0.
                scrollView?.let { setBottomPadding(toolbarOffset, it) }
            }
        }
    }

    /**
     * Any PageType other than SELECT is treated as the edit mode: the list group is hidden and
     * continueButton, editInputs and buttonContainer are shown. With animated set, the incoming
     * views fade from alpha 0 over the platform medium animation time. Without it, visibility
     * changes at once. Either path ends in applyVisibility and then updateButtonsVisibility, which
     * has the final say on continueButton and buttonContainer.
     */
    private fun switchMode(pageType: PageType, animated: Boolean) {
        var hideViews: List<View?>
        var showViews: List<View?>
        when (pageType) {
            PageType.SELECT -> {
                // Incoming views are made transparent first, so the fade starts from 0 instead of
                // the view appearing at full opacity.
                if (animated) {
                    recyclerView?.alpha = 0f
                    anotherMethodButton?.alpha = 0f
                }
                hideViews = listOfNotNull(
                    buttonContainer,
                    editInputs,
                )
                showViews = listOfNotNull(
                    recyclerView,
                    anotherMethodButton,
                )
            }
            else -> {
                if (animated) {
                    buttonContainer?.alpha = 0f
                    editInputs?.alpha = 0f
                }
                hideViews = listOfNotNull(
                    recyclerView,
                    anotherMethodButton,
                )
                showViews = listOfNotNull(
                    continueButton,
                    editInputs,
                    buttonContainer,
                )
            }
        }
        // A GONE view does not draw at any alpha, so views that must fade in are made VISIBLE
        // before the animation starts.
        if (pageType != PageType.SELECT){
            continueButton?.visibility = View.VISIBLE
            editInputs?.visibility = View.VISIBLE
        }
        // For SELECT the list views must be visible in order to fade in. For an animated EDIT
        // switch they are left as they are, so they can fade out and then be hidden. In a
        // non-animated switch they are set visible here, and applyVisibility hides them again
        // whenever they are in hideViews.
        if (pageType != PageType.EDIT || !animated) {
            recyclerView?.visibility = View.VISIBLE
            anotherMethodButton?.visibility = View.VISIBLE
        }
        // Fixed lists captured by the animator callbacks below.
        val resultHide = hideViews
        val resultShow = showViews
        if (animated) {
            animator = ValueAnimator.ofFloat(0f, 1f).apply {
                // config_mediumAnimTime is a platform duration in milliseconds.
                duration = resources.getInteger(android.R.integer.config_mediumAnimTime).toLong()
                addUpdateListener { animation ->
                    val progress = animation.animatedValue as Float
                    resultHide.forEach { it?.alpha = 1f - progress }
                    resultShow.forEach { it?.alpha = progress }
                }
                addListener(object : AnimatorListenerAdapter() {
                    // Cancel runs the same finishing steps as end, so a fade stopped partway still
                    // ends with the target views shown or hidden.
                    override fun onAnimationCancel(animation: Animator) {
                        applyVisibility(resultShow, resultHide, pageType)
                        updateButtonsVisibility()
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        applyVisibility(resultShow, resultHide, pageType)
                        updateButtonsVisibility()
                    }
                })
                start()
            }
        } else {
            applyVisibility(resultShow, resultHide, pageType)
            updateButtonsVisibility()
        }
    }

    /**
     * Sets the final visibility of both groups. On an EDIT page only, it then either shows the
     * keyboard on firstInput when state.forceFocus is true, or hides the keyboard otherwise,
     * including when state is null. Visibility comes first, so the input is already shown when the
     * keyboard is requested.
     */
    private fun applyVisibility(resultShow: List<View?>, resultHide: List<View?>, pageType: PageType) {
        resultShow.forEach { it?.visibility = View.VISIBLE }
        resultHide.forEach { it?.visibility = View.GONE }
        if (pageType == PageType.EDIT) {
            if (state?.forceFocus == true) {
                firstInput?.showKeyboardPost()
            } else {
                hideKeyboard()
            }
        }
    }

    /**
     * Colors the activity's system bars through changeSystemBarsColorByRes; nothing happens while
     * the fragment has no activity.
     */
    private fun setStatusBarColor(@ColorRes colorRes: Int) {
        activity?.window?.changeSystemBarsColorByRes(colorRes)
    }

    /**
     * Rebinds the toolbar with a copy of its current state in which only the background color
     * resource differs; it does nothing when the toolbar view is gone.
     */
    private fun setToolbarColor(@ColorRes colorRes: Int) {
        toolbar?.let {
            it.bindState(
                it.state.copy(
                    toolbarBackgroundColorBaseRes = colorRes
                )
            )
        }
    }

    /**
     * Kept as a field so ObserverRegistry adds and removes the same instance. Each report is
     * stored in keyboardVisible, and the buttons are rearranged immediately.
     */
    private val visibilityListener = { isVisible: Boolean ->
        if (isVisible) {
            keyboardVisible = true
            updateButtonsVisibility()
        } else {
            keyboardVisible = false
            updateButtonsVisibility()
        }
    }

    /**
     * Enabled from construction; onViewCreated attaches it to the view lifecycle.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            viewModel.onBackClick()
        }
    }

    /**
     * Gives every item 8dp of space below it, including the last item, and none on the other
     * sides.
     */
    private class ItemSpacingDecoration() : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            outRect.top = DimensionUtils.dpToPx(0f)
            outRect.right = DimensionUtils.dpToPx(0f)
            outRect.bottom = DimensionUtils.dpToPx(8)
            outRect.left = DimensionUtils.dpToPx(0f)
        }
    }

    /**
     * Unregisters the keyboard listener and clears every view reference, because the fragment can
     * outlive its view and would otherwise keep the destroyed hierarchy reachable.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        ObserverRegistry.removeListener(visibilityListener)
        appBarLayout = null
        toolbar = null
        title = null
        recyclerView = null
        adapter = null
        progressErrorView = null
        anotherMethodButton = null
        firstInput = null
        secondInput = null
        thirdInput = null
        mailingSwitch = null
        electronicReceiptsSwitch = null
        electronicReceiptsBanner = null
        buttonContainer = null
        continueButton = null
        personalDataPolicyView = null
        unauthorizedLoginTitle = null
        donationsImage = null
        editInputs = null
        unauthorizedLoginButton = null
        unauthorizedAnotherMethodTitle = null
        scrollView = null
    }

    internal companion object {

        /**
         * Bottom padding for the scroll view while the bottom button container is visible; it is
         * computed once, when the companion is initialized.
         */
        private val toolbarOffset = DimensionUtils.dpToPx(68)

    }

}
