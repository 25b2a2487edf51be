/*
 * Runs a recipient-choosing screen that switches between a recipient list (SELECT), an entry form
 * with name, phone, email and a mailing switch (EDIT), and that form plus a sign-in prompt for
 * bonuses (UNAUTHORIZED). onViewCreated binds the views, starts the view model with the fragment
 * arguments, then observeData subscribes to the view model's flows and binds each emitted state to
 * its widget. Page-state changes go through startAnimation, which crossfades list and form and
 * finishes in onAnimationEndAction; showEditNextButton then picks one of the two continue buttons
 * from the keyboard flag. The last page state, the keyboard flag, the running animator and the
 * pending keyboard-hide job are shared between these paths.
 */
package ru.melvilor.dmbonus.presentation.cart.chooserecipient

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.View.GONE
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.appbar.AppBarLayout

import com.melvilor.recycli.adapters.RecyclerAdapter

import ru.melvilor.dmbonus.ext.KeyboardUtils

import kotlin.math.abs
import kotlin.math.min

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import numbers.toPluralCount

import ru.melvilor.dmbonus.presentation.cart.chooserecipient.ChooseRecipientViewModel.ChooseRecipientPageState.PageType.EDIT
import ru.melvilor.dmbonus.presentation.cart.chooserecipient.ChooseRecipientViewModel.ChooseRecipientPageState.PageType.SELECT
import ru.melvilor.dmbonus.presentation.cart.chooserecipient.ChooseRecipientViewModel.ChooseRecipientPageState.PageType.UNAUTHORIZED

import ru.melvilor.dmbonus.ui.bigbutt.BigButtItemView
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbarView
import ru.melvilor.dmbonus.ui.input.InputItemView
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.ui.settingswitchitem.SettingsSwitchItemView
import ru.melvilor.dmbonus.zoo.R

import utils.FlowObserver
import utils.KeyboardObserver
import ru.melvilor.dmbonus.utils.FormatUtils
import ru.melvilor.dmbonus.utils.ViewUtils

import timing.Delays
import ru.melvilor.dmbonus.analytics.Analytics

/**
 * All lateinit view fields below are assigned in onViewCreated before any listener or observer
 * that reads them is registered.
 */
class ChooseRecipientFragment : Hilt_ChooseRecipientFragment() {

    override val viewModel: ChooseRecipientViewModel by viewModels()

    private lateinit var adapter: RecyclerAdapter
    private lateinit var appBar: AppBarLayout
    private lateinit var toolbar: DmToolbarView
    private lateinit var title: TextView
    private lateinit var recycler: RecyclerView
    private lateinit var anotherRecipient: View
    private lateinit var loader: BigProgressErrorView
    private lateinit var name: InputItemView
    private lateinit var phone: InputItemView
    private lateinit var email: InputItemView
    private lateinit var mailing: SettingsSwitchItemView
    private lateinit var next: BigButtItemView
    /**
     * Second continue button. It is hidden at start and replaces the wrapped continue button while
     * the keyboard is open; see showEditNextButton.
     */
    private lateinit var next2: BigButtItemView
    private lateinit var warning: TextView
    private lateinit var authForBonus: TextView
    private lateinit var authorizeForBonusButton: View
    private lateinit var unauthorizedTitle: View
    private lateinit var editModeContinueButtunWrapper: View
    private lateinit var editModeInputsWrapper: View

    /**
     * The running crossfade between the list and the form. It is cancelled on stop, when a new
     * crossfade starts and when switching to UNAUTHORIZED.
     */
    private var animation: ValueAnimator? = null
    /**
     * Delayed keyboard hide launched when SELECT arrives. It is kept so that an UNAUTHORIZED state
     * can cancel it and the keyboard just opened for the name field stays open.
     */
    private var hideKeyboardJob: Job? = null
    /**
     * Written only by keyboardController. It is read by showEditNextButton and by the crossfade's
     * update listener.
     */
    private var isKeyboarShowed: Boolean =  false
    /**
     * Last page state whose type is not NA. It is null until the first such state, and observeData
     * relies on that to spot the first one. Click handlers take their actions from it, so clicks
     * before any page state do nothing.
     */
    private var commonState: ChooseRecipientViewModel.ChooseRecipientPageState? = null

    /**
     * The callback is enabled from creation, so every back press that reaches it is passed to
     * viewModel.onBack instead of the default back handling.
     */
    private val onBackPressCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            viewModel.onBack()
        }
    }

    /**
     * Each keyboard open or close updates the flag and then recomputes which continue button is
     * visible.
     */
    private val keyboardController = object : KeyboardObserver.KeyboardListener {
        override fun onKeyboardOpened(keyboardHeight: Int) {
            isKeyboarShowed = true
            showEditNextButton()
        }

        override fun onKeyboardClosed() {
            isKeyboarShowed = false
            showEditNextButton()
        }
    }

    override fun getScreenName(): Analytics.ScreenName = Analytics.ScreenName.ChooseRecipientFragment

    override fun getLayoutId(): Int? = R.layout.fragment_choose_recipient

    override fun getDefaultWindowBackground(): Int = R.color.colorWhite

    /**
     * Cancelling runs the animator's cancel and end callbacks, which apply the final visibilities,
     * so no view is left half-faded after stop.
     */
    override fun onStop() {
        animation?.cancel()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered with viewLifecycleOwner, so the callback is detached when the fragment's view
        // is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, onBackPressCallback)
        view.apply {
            appBar = findViewById(R.id.choose_recipient_appbar_layout)
            toolbar = findViewById(R.id.choose_recipient_toolbar)
            title = findViewById(R.id.choose_recipient_title)
            recycler = findViewById(R.id.choose_recipient_recycle)
            anotherRecipient = findViewById(R.id.choose_recipient_another)
            loader = findViewById(R.id.choose_recipient_progress)
            name = findViewById(R.id.choose_recipient_edit_name)
            phone = findViewById(R.id.choose_recipient_edit_phone)
            email = findViewById(R.id.choose_recipient_edit_email)
            mailing = findViewById(R.id.choose_recipient_edit_switch_mailing)
            next = findViewById(R.id.choose_recipient_edit_continue)
            next2 = findViewById(R.id.choose_recipient_edit_continue2)
            warning = findViewById(R.id.choose_recipient_edit_warning)
            authForBonus = findViewById(R.id.choose_recipient_unauthorized_login_description)
            editModeContinueButtunWrapper = findViewById(R.id.choose_recipient_edit_accept_button)
            editModeInputsWrapper = findViewById(R.id.choose_recipient_edit_inputs)
            authorizeForBonusButton = findViewById(R.id.choose_recipient_unauthorized_login_button)
            unauthorizedTitle = findViewById(R.id.choose_recipient_unauthorized_another_method_title)

            // The keyboard is hidden before the current state's action runs. A null state or a
            // null action makes the click do nothing.
            authorizeForBonusButton.setOnClickListener {
                KeyboardUtils.hideKeyboard(this@ChooseRecipientFragment)
                commonState?.onAuthorizeForBonusClickAction?.invoke()
            }

            adapter = RecyclerAdapter()
            recycler.layoutManager = LinearLayoutManager(this@ChooseRecipientFragment.context, RecyclerView.VERTICAL, false)
            recycler.adapter = adapter
            recycler.addItemDecoration(ChooseRecipientItemDecoration())
            // verticalOffset is zero when the bar is fully expanded and grows negative as it
            // collapses.
            appBar.addOnOffsetChangedListener { _, verticalOffset ->
                handleToolbar(verticalOffset)
            }

            anotherRecipient.setOnClickListener { commonState?.onAnotherPeopleAction?.invoke() }

            next2.visibility = GONE

            warning.setOnClickListener { viewModel.gotoDmRules() }

            KeyboardObserver.addListener(keyboardController)

            // The view model is started only when arguments exist, and savedInstanceState is
            // passed along with them. Observation starts after this call.
            arguments?.let { viewModel.start(arguments = it, savedInstanceState = savedInstanceState) }
            observeData()
        }
    }

    /**
     * Adds an 8dp gap below every list item and no offset on the other sides.
     */
    class ChooseRecipientItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            outRect.top = ViewUtils.dpToPx(0f)
            outRect.bottom = ViewUtils.dpToPx(8f)
            outRect.left = ViewUtils.dpToPx(0f)
            outRect.right = ViewUtils.dpToPx(0f)
        }
    }

    /**
     * Example: with collapse progress 0.2, the toolbar title alpha is 0.2, the big title alpha is
     * 1 - 0.6 = 0.4 and its scale is 0.9. The big title is fully transparent from progress 1/3,
     * and at full collapse its scale is 0.5.
     */
    private fun handleToolbar(verticalOffset: Int) {
        // abs turns the negative offset into a distance, and min caps the progress at 1.
        val collapseProgress: Float = min(abs(verticalOffset.toFloat()) / ViewUtils.collapseDistance, 1f)
        toolbar.titleHolder.alpha = collapseProgress
        title.alpha = 1f - min(1f, collapseProgress * 3)
        title.scaleX = 1f - collapseProgress / 2
        title.scaleY = 1f - collapseProgress / 2
    }

    private fun observeData() {
        val lifecycleScope = viewLifecycleOwner.lifecycleScope
        FlowObserver.observe(viewModel.toolbarState, lifecycleScope) { item ->
            if (item != null) {
                // The copy keeps every other toolbar field and wraps the left click so the
                // keyboard is hidden before the original handler runs.
                toolbar.bindState(
                    item.copy(
                        leftClicked = {
                            KeyboardUtils.hideKeyboard(this)
                            item.leftClicked?.invoke()
                        }
                    )
                )
            }
        }
        FlowObserver.observe(viewModel.recipientsState, lifecycleScope) {
            adapter.bindState(it)
        }
        // The loader is visible for every state except Idle and is bound to the state in either
        // case.
        FlowObserver.observe(viewModel.loadState, lifecycleScope) { state ->
            if (state is RequestState.Idle) {
                ViewUtils.hide(loader)
            } else {
                ViewUtils.show(loader)
            }
            loader.bindState(state)
        }
        FlowObserver.observe(viewModel.pageState, lifecycleScope) {
            // NA states are ignored completely: they are not stored and do not change mailing
            // visibility.
            if (it.pageType != ChooseRecipientViewModel.ChooseRecipientPageState.PageType.NA) {
                // Computed before commonState is overwritten, so it is true only for the first
                // non-NA state. An EDIT state arriving first is therefore applied without a fade.
                val isFirsAction = commonState == null
                commonState = it
                when (it.pageType) {
                    SELECT -> {
                        startAnimation(SELECT)
                        // Hide the keyboard after a short delay
                        hideKeyboardJob = viewModel.viewModelScope.launch {
                            Delays.pause(300)
                            KeyboardUtils.hideKeyboard(this@ChooseRecipientFragment)
                        }
                        hideKeyboardJob?.start()
                    }
                    EDIT -> {
                        authorizeForBonusButton.visibility = GONE
                        unauthorizedTitle.visibility = GONE
                        startAnimation(EDIT, !isFirsAction)
                    }
                    UNAUTHORIZED -> {
                        // The cancel callbacks first apply the interrupted transition's final
                        // visibilities, and this branch then sets its own on top of them.
                        animation?.cancel()
                        recycler.visibility = GONE
                        anotherRecipient.visibility = GONE
                        // Builds the description, a space, then the bonus phrase. toPluralCount
                        // picks the plural form and FormatUtils formats the count shown.
                        val placeholderFromAuthorizeForBonus = "${getString(ru.melvilor.dmbonus.ui.R.string.authorize_for_bonus_description)} ${
                            resources.getQuantityString(
                                ru.melvilor.dmbonus.ui.R.plurals.just_bonus,
                                it.bonusCount.toPluralCount(),
                                FormatUtils.formatNumber(it.bonusCount)
                            )
                        }"

                        // Stops a pending delayed hide from closing the keyboard that the next
                        // line opens.
                        hideKeyboardJob?.cancel()
                        name.showKeyboard()
                        authForBonus.text = placeholderFromAuthorizeForBonus
                        authorizeForBonusButton.visibility = View.VISIBLE
                        unauthorizedTitle.visibility = View.VISIBLE
                        editModeContinueButtunWrapper.visibility = View.VISIBLE
                        editModeInputsWrapper.visibility = View.VISIBLE
                    }
                    else -> {

                    }
                }
                // Applied for every non-NA page type after the page-specific handling.
                if (it.needMailingSwitcher) mailing.visibility = View.VISIBLE else mailing.visibility = GONE
            }
        }
        // The same state is bound to both continue buttons, so whichever one is visible shows the
        // same content. Null states are skipped.
        FlowObserver.observe(viewModel.nextState, lifecycleScope) { state ->
            state?.let {
                next.bindState(state)
                next2.bindState(state)
            }
        }
        // Any non-null value hides the keyboard; the value itself is not used.
        FlowObserver.observe(viewModel.keyboardState, lifecycleScope) {
            if (it != null)
                KeyboardUtils.hideKeyboard(this@ChooseRecipientFragment)
        }
        // Null input states are skipped, so the field keeps whatever it last showed.
        FlowObserver.observe(viewModel.nameInputState, lifecycleScope) { state ->
            state?.let {
                name.bindState(state)
            }
        }
        FlowObserver.observe(viewModel.phoneInputState, lifecycleScope) { state ->
            state?.let {
                phone.bindState(state)
            }
        }
        FlowObserver.observe(viewModel.emailInputState, lifecycleScope) { state ->
            state?.let {
                email.bindState(state)
            }
        }
        FlowObserver.observe(viewModel.mailingSwitchState, lifecycleScope) { state ->
            state?.let {
                mailing.bindState(state)
            }
        }
    }

    /**
     * Final step of every transition: it runs at animation end, on cancel, or directly when the
     * switch is not smooth. Visibilities are set, and only EDIT opens the keyboard on the name
     * field.
     */
    private fun onAnimationEndAction(
        show: List<View>,
        hide: List<View>,
        nextPage: ChooseRecipientViewModel.ChooseRecipientPageState.PageType
    ) {
        for (view in show) {
            view.visibility = View.VISIBLE
        }
        for (view in hide) {
            view.visibility = GONE
        }
        if (nextPage == EDIT) {
            name.showKeyboard()
        }
    }

    /**
     * Any state that is not SELECT, including a null state: keyboard open shows next2 and hides
     * the wrapped button, keyboard closed does the reverse. SELECT hides both buttons.
     */
    private fun showEditNextButton() {
        if (commonState?.pageType != SELECT) {
            if (isKeyboarShowed) {
                next2.visibility = View.VISIBLE
                editModeContinueButtunWrapper.visibility = GONE
            } else {
                editModeContinueButtunWrapper.visibility = View.VISIBLE
                next2.visibility = GONE
            }
        } else {
            editModeContinueButtunWrapper.visibility = GONE
            next2.visibility = GONE
        }
    }

    /**
     * A previous crossfade is cancelled first, so its final visibilities are applied before this
     * transition sets up its own.
     */
    private fun startAnimation(
        nextPage: ChooseRecipientViewModel.ChooseRecipientPageState.PageType,
        smooth: Boolean = true
    ) {
        animation?.cancel()
        val show: List<View>
        val hide: List<View>
        when (nextPage) {
            SELECT -> {
                // Views being shown on SELECT always start from alpha 0. The EDIT views start from
                // 0 only when the switch is animated.
                recycler.alpha = 0f
                anotherRecipient.alpha = 0f
                hide = listOf(editModeContinueButtunWrapper, editModeInputsWrapper)
                show = listOf(recycler, anotherRecipient)
            }
            else -> {
                if (smooth) {
                    editModeContinueButtunWrapper.alpha = 0f
                    editModeInputsWrapper.alpha = 0f
                }
                hide = listOf(recycler, anotherRecipient)
                show = listOf(next2, editModeInputsWrapper, editModeContinueButtunWrapper)
            }
        }
        // Views that are fading in have to be visible during the fade, so they are made visible
        // here.
        next2.visibility = View.VISIBLE
        editModeInputsWrapper.visibility = View.VISIBLE
        // The list is made visible for SELECT and for an instant EDIT. In the instant case
        // onAnimationEndAction hides it again straight away, and during an animated EDIT it keeps
        // its current visibility while fading.
        if (nextPage != EDIT || !smooth) {
            recycler.visibility = View.VISIBLE
            anotherRecipient.visibility = View.VISIBLE
        }
        if (smooth) {
            animation = ValueAnimator.ofFloat(0f, 1f).also {
                // The duration is the platform's medium animation time.
                it.duration = resources.getInteger(android.R.integer.config_mediumAnimTime).toLong()
                // Fade out the hidden views and fade in the shown ones
                it.addUpdateListener {
                    val value = it.animatedValue as Float
                    for (hid in hide) {
                        hid.alpha = 1 - value
                    }
                    for (vew in show) {
                        if (vew == editModeContinueButtunWrapper && !isKeyboarShowed) {
                            editModeContinueButtunWrapper.visibility = View.VISIBLE
                        } else {
                            editModeContinueButtunWrapper.visibility = GONE
                        }
                        vew.alpha = value
                    }
                }
                // End and cancel apply the same final visibilities. The showEditNextButton call
                // then corrects next2, which the EDIT show list made visible, to match the
                // keyboard.
                it.addListener(
                    object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) =
                            onAnimationEndAction(show, hide, nextPage).also { showEditNextButton() }

                        override fun onAnimationCancel(animation: Animator) =
                            onAnimationEndAction(show, hide, nextPage).also { showEditNextButton() }
                    }
                )
                it.start()
            }
        } else {
            // For an instant switch, the same final step runs at once and no animator is stored.
            onAnimationEndAction(show, hide, nextPage).also { showEditNextButton() }
        }
    }
}
