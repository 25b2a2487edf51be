/*
 * Drives a cart screen that switches between a list of recipients and an edit form. Each view
 * model state flow is collected while the view is started. The main view state's mode decides
 * which group of views is visible. A change of mode after the first one cross-fades the groups
 * through applyState, which ends in showViews and updateEditButtons. Keyboard visibility from
 * ObserverRegistry and the stored editState together decide whether the form shows its continue
 * button or its button container. App bar and toolbar colors follow the fragment's start and stop
 * and the app bar's collapse.
 */
package ru.melvilor.dmbonus.cartchooserecipient.presentation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.graphics.Rect
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melvilor.recycli.adapters.RecyclerAdapter
import com.google.android.material.appbar.AppBarLayout
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.basepresentation.AppBarController
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.cartchooserecipient.presentation.ChooseRecipientViewModel.ViewState
import ru.melvilor.dmbonus.cartchooserecipient.presentation.ChooseRecipientViewModel.ViewState.RecipientMode
import ru.melvilor.dmbonus.ext.applyDpRect
import ru.melvilor.dmbonus.ext.getColorCompat
import ru.melvilor.dmbonus.ext.hideKeyboard
import ru.melvilor.dmbonus.ext.setBottomMargin
import ru.melvilor.dmbonus.ext.setMargins
import ru.melvilor.dmbonus.ext.viewBindingLazy
import ru.melvilor.dmbonus.reviews.presentation.myquestions.container.ScreenMetrics
import ru.melvilor.dmbonus.utils.BackPressUtils
import ru.melvilor.dmbonus.utils.isAlternativeBuild
import ru.melvilor.dmbonus.utils.DimensionUtils
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.ObserverRegistry
import ru.melvilor.dmbonus.zoo.R

@AndroidEntryPoint
class ChooseRecipientFragment : HiltBaseFragment(), AppBarController {

    override val viewModel: ChooseRecipientViewModel by viewModels()

    private val binding by viewBindingLazy(ChooseRecipientBindingFactory)

    // Reacts to the keyboard being shown or hidden
    private val keyboardListener: (Boolean) -> Unit = { isVisible ->
        isKeyboardShown = isVisible
        updateEditButtons()
    }

    /**
     * Enabled from construction, so once it is registered in onViewCreated, back presses go to the
     * view model rather than to the default back handling.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            viewModel.onBackPressed()
        }
    }

    private var collectJob: Job? = null
    /**
     * Last collapse state seen by the app bar offset listener, so the toolbar color is rebound
     * only when the state flips, not on every scroll offset.
     */
    private var isToolbarCollapsed: Boolean = false
    /**
     * Set by keyboardListener and read by updateEditButtons to choose between the continue button
     * and the button container.
     */
    private var isKeyboardShown: Boolean = false
    /**
     * Most recently started mode transition, kept so onStop can cancel it and let its listeners
     * apply the final layout.
     */
    private var animator: ValueAnimator? = null
    /**
     * Latest view state from the view model. It is null before the first emission and again after
     * onDestroyView, so the next first emission applies its mode without animation. While it is
     * null, updateEditButtons treats the screen as not in SELECT mode.
     */
    private var editState: ViewState? = null
    private var appBarLayout: AppBarLayout? = null
    private var recyclerAdapter: RecyclerAdapter? = null

    @Inject
    lateinit var buildConfigProvider: BuildConfigProvider

    /**
     * Any mode other than SELECT: with the keyboard up, only the continue button shows and the
     * scroll view gets no bottom margin. With the keyboard down, the button container shows and
     * the scroll view gets EDIT_SCROLL_OFFSET as its bottom margin. SELECT hides both controls and
     * clears the margin.
     */
    private fun updateEditButtons() {
        val binding = binding
        if (editState?.mode != RecipientMode.SELECT) {
            if (isKeyboardShown) {
                binding.chooseRecipientEditContinue.isVisible = true
                binding.chooseRecipientEditButtonContainer.isVisible = false
                setBottomMargin(0, binding.chooseRecipientScrollView)
                return
            }
            binding.chooseRecipientEditContinue.isVisible = false
            binding.chooseRecipientEditButtonContainer.isVisible = true
            setBottomMargin(EDIT_SCROLL_OFFSET, binding.chooseRecipientScrollView)
            return
        }
        binding.chooseRecipientEditContinue.isVisible = false
        binding.chooseRecipientEditButtonContainer.isVisible = false
        setBottomMargin(0, binding.chooseRecipientScrollView)
    }

    /**
     * SELECT shows the recipient list and the another-recipient row and hides the edit inputs and
     * button container. Every other mode does the reverse and also shows the continue button. With
     * showAnimation, the incoming views start at alpha 0 and fade in while the outgoing ones fade
     * out. Visibility becomes final only in showViews, after which updateEditButtons settles the
     * bottom controls.
     */
    private fun applyState(mode: RecipientMode, showAnimation: Boolean) {
        val binding = binding
        val viewsToHide: List<View>
        val viewsToShow: List<View>
        when (mode) {
            RecipientMode.SELECT -> {
                if (showAnimation) {
                    binding.chooseRecipientRecycle.alpha = 0f
                    binding.chooseRecipientAnother.alpha = 0f
                }
                viewsToHide = listOfNotNull(binding.chooseRecipientEditButtonContainer, binding.chooseRecipientEditInputs)
                viewsToShow = listOfNotNull(binding.chooseRecipientRecycle, binding.chooseRecipientAnother)
            }
            else -> {
                if (showAnimation) {
                    binding.chooseRecipientEditButtonContainer.alpha = 0f
                    binding.chooseRecipientEditInputs.alpha = 0f
                }
                viewsToHide = listOfNotNull(binding.chooseRecipientRecycle, binding.chooseRecipientAnother)
                viewsToShow = listOfNotNull(
                    binding.chooseRecipientEditContinue,
                    binding.chooseRecipientEditInputs,
                    binding.chooseRecipientEditButtonContainer
                )
            }
        }
        // In any non-SELECT mode, the continue button and inputs are made visible up front so they
        // can take part in the fade. updateEditButtons may hide the continue button again
        // afterwards.
        if (mode != RecipientMode.SELECT) {
            binding.chooseRecipientEditContinue.isVisible = true
            binding.chooseRecipientEditInputs.isVisible = true
        }
        // Only an animated switch into EDIT skips this and leaves the list and row as they were.
        // In every other case, showViews sets their final visibility either right after this or
        // when the animation ends.
        if (mode != RecipientMode.EDIT || !showAnimation) {
            binding.chooseRecipientRecycle.isVisible = true
            binding.chooseRecipientAnother.isVisible = true
        }
        if (showAnimation) {
            // Animates a fraction from 0 to 1 over the platform's medium animation time. Each
            // frame sets the outgoing alpha to 1 - fraction and the incoming alpha to fraction; at
            // 0.25, for example, the hidden group is at 0.75 and the shown group at 0.25.
            val animator = ValueAnimator.ofFloat(0f, 1f)
            animator.duration = resources.getInteger(android.R.integer.config_mediumAnimTime).toLong()
            animator.addUpdateListener { animation ->
                val fraction = animation.animatedValue as Float
                viewsToHide.forEach { it.alpha = 1f - fraction }
                viewsToShow.forEach { it.alpha = fraction }
            }
            // Both cancel and end apply the final visibility, so a cancelled transition, as in
            // onStop, does not leave views half faded. ValueAnimator also calls onAnimationEnd
            // after a cancel, so the final step then runs twice.
            animator.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationCancel(animation: Animator) {
                    showViews(viewsToShow, viewsToHide, mode)
                    updateEditButtons()
                }

                override fun onAnimationEnd(animation: Animator) {
                    showViews(viewsToShow, viewsToHide, mode)
                    updateEditButtons()
                }
            })
            animator.start()
            this.animator = animator
            return
        }
        // Without animation, the target layout is applied at once.
        showViews(viewsToShow, viewsToHide, mode)
        updateEditButtons()
    }

    /**
     * Drops the reference handed out by getAppBarLayout; it is set again only in onViewCreated.
     */
    override fun resetAppBar() {
        appBarLayout = null
    }

    override fun getAppBarLayout(): AppBarLayout? = appBarLayout

    override val screenName: Analytics.ScreenName
        get() = Analytics.ScreenName.ChooseRecipientFragment

    override val defaultBackgroundColor: Int = R.color.surface_secondary

    override val layoutRes: Int = R.layout.fragment_choose_recipient_common

    /**
     * Balances the addObserver in onViewCreated and drops the adapter and stored state that belong
     * to the destroyed view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        ObserverRegistry.removeObserver(keyboardListener)
        recyclerAdapter = null
        editState = null
    }

    override fun onStart() {
        super.onStart()
        setAppBarColor(R.color.surface_secondary)
    }

    /**
     * While the fragment is started, the app bar uses surface_secondary. Here it switches to
     * base_light4, after first cancelling any running mode transition so that its final layout is
     * applied.
     */
    override fun onStop() {
        animator?.cancel()
        setAppBarColor(R.color.base_light4)
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = binding
        super.onViewCreated(view, savedInstanceState)
        BackPressUtils.addCallback(this, backPressedCallback)
        appBarLayout = binding.chooseRecipientAppbarLayout
        binding.chooseRecipientUnauthorizedLoginButton.setOnClickListener { viewModel.onLoginClick() }
        // Each new view gets a fresh adapter. The recipients collector binds into it, and
        // onDestroyView clears it.
        recyclerAdapter = RecyclerAdapter()
        val recycle = binding.chooseRecipientRecycle
        recycle.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        recycle.adapter = recyclerAdapter
        recycle.addItemDecoration(ItemSpacingDecoration())
        // Collapsed means the offset has used up the whole scroll range; for example, a range of
        // 200 and an offset of -200 sum to 0. The toolbar background switches between base_light4
        // (collapsed) and surface_secondary only when that flag changes.
        binding.chooseRecipientAppbarLayout.addOnOffsetChangedListener(
            AppBarLayout.OnOffsetChangedListener { appBar, verticalOffset ->
                val isCollapsed = appBar.totalScrollRange + verticalOffset == 0
                if (isCollapsed != isToolbarCollapsed) {
                    isToolbarCollapsed = isCollapsed
                    setToolbarBackgroundColor(if (isCollapsed) R.color.base_light4 else R.color.surface_secondary)
                }
            }
        )
        binding.chooseRecipientAnother.setOnClickListener { viewModel.onAnotherRecipientClick() }
        val policy = binding.chooseRecipientEditPersonalDataPolicy
        policy.setOnClickListener { viewModel.onPersonalDataPolicyClick() }
        // The top margin is 16dp plus the status bar height, placing the title below the status
        // bar; the bottom margin is 24dp.
        binding.chooseRecipientTitle.setMargins(
            0,
            DimensionUtils.dpToPx(16.dp) + ScreenMetrics.statusBarHeight,
            0,
            DimensionUtils.dpToPx(24.dp)
        )
        // Builds the policy notice with only the politics part colored secondary. In the
        // alternative build, the start and politics texts are joined directly and the organization
        // text is left out. Otherwise they are separated by spaces and the organization text
        // follows. The span's end is exclusive, so text appended after it stays uncolored.
        val builder = SpannableStringBuilder()
        if (buildConfigProvider.isAlternativeBuild()) {
            builder.append(getString(R.string.basket_recipient_warning_start))
            val span = ForegroundColorSpan(getColorCompat(R.color.secondary))
            val start = builder.length
            builder.append(getString(R.string.basket_recipient_warning_politics))
            builder.setSpan(span, start, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        } else {
            builder.append(getString(R.string.basket_recipient_warning_start))
            builder.append(" ")
            val span = ForegroundColorSpan(getColorCompat(R.color.secondary))
            val start = builder.length
            builder.append(getString(R.string.basket_recipient_warning_politics))
            builder.setSpan(span, start, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            builder.append(" ")
            builder.append(getString(R.string.basket_recipient_warning_organization))
        }
        // The view gets an immutable copy of the built text.
        policy.text = SpannedString(builder)
        // Paired with removeObserver in onDestroyView, so keyboard events reach only the current
        // view.
        ObserverRegistry.addObserver(keyboardListener)
        // The view model is started only when the fragment has arguments, and it also receives any
        // saved instance state.
        arguments?.let { viewModel.start(it, savedInstanceState) }

        val views = this.binding
        // Every collector below runs on the view lifecycle and only while it is at least STARTED.
        // Collection stops in onStop, restarts in onStart and ends with the view.
        val state = Lifecycle.State.STARTED

        val viewStateFlow = viewModel.viewState
        val viewStateOwner = viewLifecycleOwner
        viewStateOwner.lifecycleScope.launch {
            viewStateOwner.repeatOnLifecycle(state) {
                // The first emission, with a null previous mode, applies the mode without
                // animation. A later change of mode cross-fades. A state with the same mode only
                // refreshes the bottom controls.
                viewStateFlow.collect { newState ->
                    val previousMode = editState?.mode
                    // Stored before applyState runs, because showViews and updateEditButtons read
                    // mode and needShowKeyboard from editState.
                    editState = newState
                    if (previousMode != newState.mode) {
                        applyState(newState.mode, previousMode != null)
                    } else {
                        updateEditButtons()
                    }
                }
            }
        }

        val toolbarFlow = viewModel.toolbarState
        val toolbarOwner = viewLifecycleOwner
        toolbarOwner.lifecycleScope.launch {
            toolbarOwner.repeatOnLifecycle(state) {
                toolbarFlow.collect { this@ChooseRecipientFragment.binding.chooseRecipientToolbar.bindState(it) }
            }
        }

        val progressFlow = viewModel.progressState
        val progressOwner = viewLifecycleOwner
        progressOwner.lifecycleScope.launch {
            progressOwner.repeatOnLifecycle(state) {
                progressFlow.collect { this@ChooseRecipientFragment.binding.chooseRecipientProgress.bindState(it) }
            }
        }

        val recipientsFlow = viewModel.recipientsState
        val recipientsOwner = viewLifecycleOwner
        recipientsOwner.lifecycleScope.launch {
            recipientsOwner.repeatOnLifecycle(state) {
                // The adapter reference is nullable and cleared in onDestroyView; an emission that
                // arrives while it is null is dropped.
                recipientsFlow.collect { recyclerAdapter?.bindState(it) }
            }
        }

        val continueButtonFlow = viewModel.continueButtonState
        // Views captured once here belong to the current view. Their collectors end with that
        // view's lifecycle, so the references are not used after it is destroyed.
        val continueButton = views.chooseRecipientEditContinue
        val continueButtonOwner = viewLifecycleOwner
        continueButtonOwner.lifecycleScope.launch {
            continueButtonOwner.repeatOnLifecycle(state) {
                continueButtonFlow.collect { continueButton.bindState(it) }
            }
        }

        val editButtonsFlow = viewModel.editButtonsState
        val editButtonContainer = views.chooseRecipientEditButtonContainer
        val editButtonsOwner = viewLifecycleOwner
        editButtonsOwner.lifecycleScope.launch {
            editButtonsOwner.repeatOnLifecycle(state) {
                editButtonsFlow.collect { editButtonContainer.bindState(it) }
            }
        }

        val bannerFlow = viewModel.electronicReceiptsBannerState
        val bannerOwner = viewLifecycleOwner
        bannerOwner.lifecycleScope.launch {
            bannerOwner.repeatOnLifecycle(state) {
                bannerFlow.collect {
                    this@ChooseRecipientFragment.binding.chooseRecipientElectronicReceiptsBanner.bindState(it)
                }
            }
        }

        val firstInputFlow = viewModel.firstInputState
        val firstInput = views.chooseRecipientFirstInput
        val firstInputOwner = viewLifecycleOwner
        firstInputOwner.lifecycleScope.launch {
            firstInputOwner.repeatOnLifecycle(state) {
                firstInputFlow.collect { firstInput.bindState(it) }
            }
        }

        val secondInputFlow = viewModel.secondInputState
        val secondInput = views.chooseRecipientSecondInput
        val secondInputOwner = viewLifecycleOwner
        secondInputOwner.lifecycleScope.launch {
            secondInputOwner.repeatOnLifecycle(state) {
                secondInputFlow.collect { secondInput.bindState(it) }
            }
        }

        val thirdInputFlow = viewModel.thirdInputState
        val thirdInput = views.chooseRecipientThirdInput
        val thirdInputOwner = viewLifecycleOwner
        thirdInputOwner.lifecycleScope.launch {
            thirdInputOwner.repeatOnLifecycle(state) {
                thirdInputFlow.collect { thirdInput.bindState(it) }
            }
        }

        val mailingSwitchFlow = viewModel.mailingSwitchState
        val mailingSwitch = views.chooseRecipientEditSwitchMailing
        val mailingSwitchOwner = viewLifecycleOwner
        mailingSwitchOwner.lifecycleScope.launch {
            mailingSwitchOwner.repeatOnLifecycle(state) {
                mailingSwitchFlow.collect { mailingSwitch.bindState(it) }
            }
        }

        val receiptsSwitchFlow = viewModel.electronicReceiptsSwitchState
        val receiptsSwitch = views.chooseRecipientEditSwitchElectronicReceipts
        val receiptsSwitchOwner = viewLifecycleOwner
        receiptsSwitchOwner.lifecycleScope.launch {
            receiptsSwitchOwner.repeatOnLifecycle(state) {
                receiptsSwitchFlow.collect { receiptsSwitch.bindState(it) }
            }
        }

        val unauthorizedFlow = viewModel.isUnauthorized
        val unauthorizedOwner = viewLifecycleOwner
        unauthorizedOwner.lifecycleScope.launch {
            unauthorizedOwner.repeatOnLifecycle(state) {
                // The three login views for an unauthorized user share one flag and are shown or
                // hidden together.
                unauthorizedFlow.collect { isUnauthorized ->
                    val current = this@ChooseRecipientFragment.binding
                    current.chooseRecipientUnauthorizedLoginTitle.isVisible = isUnauthorized
                    current.chooseRecipientUnauthorizedLoginButton.isVisible = isUnauthorized
                    current.chooseRecipientUnauthorizedAnotherMethodTitle.isVisible = isUnauthorized
                }
            }
        }
    }

    /**
     * Показать/скрыть view для перехода между состояниями.
     *
     * В режиме EDIT показывает или скрывает клавиатуру.
     *
     * @param viewsToShow  - view, которые нужно показать
     * @param viewsToHide  - view, которые нужно скрыть
     * @param currentState - основое состояние
     */
    private fun showViews(viewsToShow: List<View>, viewsToHide: List<View>, currentState: RecipientMode) {
        val binding = binding
        viewsToShow.forEach { it.visibility = View.VISIBLE }
        viewsToHide.forEach { it.visibility = View.GONE }
        if (currentState == RecipientMode.EDIT) {
            // A true needShowKeyboard focuses the first input and shows the keyboard after a post;
            // false or a null state hides it. Other modes leave the keyboard alone.
            if (editState?.needShowKeyboard == true) {
                binding.chooseRecipientFirstInput.showKeyboardPost()
                return
            }
            hideKeyboard()
        }
    }

    private fun setAppBarColor(colorRes: Int) {
        binding.chooseRecipientAppbarLayout.setBackgroundColor(ContextCompat.getColor(requireContext(), colorRes))
    }

    private fun setToolbarBackgroundColor(colorRes: Int) {
        val binding = binding
        // Does nothing until the toolbar has a state from toolbarState; otherwise it rebinds a
        // copy with only the background color changed. A later toolbarState emission rebinds the
        // toolbar with that emission's own state.
        val state = binding.chooseRecipientToolbar.state ?: return
        binding.chooseRecipientToolbar.bindState(state.copy(backgroundColor = colorRes))
    }

    /**
     * Незначительное вертикальное разделение между рецепиентами.
     */
    class ItemSpacingDecoration : RecyclerView.ItemDecoration() {
        /**
         * Applies the same preset offset to every item, whatever its position.
         */
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            outRect.applyDpRect(DpRectPresets.presetRect130)
        }
    }

    companion object {
        /**
         * Bottom margin that updateEditButtons gives the scroll view while the edit button
         * container is shown.
         */
        private val EDIT_SCROLL_OFFSET = DimensionUtils.dpToPx(68.dp)
        private val EDIT_INPUT_OFFSET = DimensionUtils.dpToPx(24.dp)
    }
}
