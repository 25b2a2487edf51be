/*
 * Shows a silent-login screen with two modes: a snapping list of user accounts with name, phone,
 * login button and terms, or a status area for progress, success or error. The view creates a
 * SilentLoginPresenter and passes itself to it as the SilentLoginContract. showState decides which
 * group of views is visible for each state type. onAttachedToWindow registers the auth callback,
 * starts the presenter and installs its internal callback. onDetachedFromWindow removes the
 * callback, disposes the presenter's subscriptions and releases the terms expander, so each attach
 * should be paired with a detach.
 */
package com.vk.auth.ui.silent

import ru.melvilor.dmbonus.analytics.Analytics
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.view.ViewCompat
import auth.AuthTracker
import auth.TermsHelper
import callbacks.PresenterCallback
import colors.ColorResolver
import com.vk.auth.ui.fastlogin.StickyRecyclerView
import com.vk.auth.ui.fastlogin.VkConnectInfoHeader
import com.vk.stat.scheme.SilentAuthScheme
import expander.BasketInteractor
import links.UrlClickListener
import login.LoginClickListener
import profile.UserInfo
import retry.RetryClickListener
import ru.melvilor.dmbonus.ui.R
import silentlogin.ErrorState
import silentlogin.LoadedState
import silentlogin.ProgressState
import silentlogin.SilentLoginContract
import silentlogin.SilentLoginPresenter
import silentlogin.SilentLoginState
import silentlogin.SuccessState
import silentlogin.TermsExpanderCallback
import silentlogin.UsersListener
import stat.FragmentViewModels
import stat.StatEvent
import theme.ThemeHelper
import users.UserItem
import users.UsersAdapter
import utils.ThemeUtils
import ru.melvilor.dmbonus.utils.ViewUtils

class VkSilentLoginView : ConstraintLayout, SilentLoginContract {
    /**
     * Built once from three string resources; its formatted output becomes the terms text whenever
     * a loaded user is selected.
     */
    private val termsHelper = TermsHelper(R.string.vk_connect_terms_custom, R.string.vk_connect_terms_custom_single, R.string.vk_connect_terms)
    private val terms: TextView
    private val userName: TextView
    private val userPhone: TextView
    private val loginButton: Button
    private val userInfoGroup: Group
    private val statusProgress: ProgressBar
    private val statusIcon: ImageView
    private val statusText: TextView
    private val statusErrorRetry: TextView
    private val presenter: SilentLoginPresenter
    /**
     * Wraps the terms TextView; it is attached in init and again on every attach, and released on
     * detach.
     */
    private val termsExpander: BasketInteractor
    private val usersRecycler: StickyRecyclerView
    private val usersAdapter: UsersAdapter
    
    @JvmOverloads
    constructor(ctx: Context, attrs: AttributeSet? = null) : super(ThemeHelper.wrap(ctx), attrs, 0)

    /**
     * The layout is inflated into this view first, so every findViewById below resolves against
     * that hierarchy; all the non-null vals must be assigned here.
     */
    init {
        LayoutInflater.from(getContext()).inflate(R.layout.vk_silent_login_view_layout, this, true)
        val vkConnectInfoHeader: VkConnectInfoHeader = findViewById(R.id.info_header)
        this.terms = findViewById(R.id.vk_terms)
        val vkTermsMore = findViewById<View>(R.id.vk_terms_more)
        this.userName = findViewById(R.id.user_name)
        this.userPhone = findViewById(R.id.user_phone)
        this.loginButton = findViewById(R.id.login_button)
        vkConnectInfoHeader.setLogoMode(8)
        this.userInfoGroup = findViewById(R.id.user_info_group)
        this.statusProgress = findViewById(R.id.status_progress)
        this.statusIcon = findViewById(R.id.status_icon)
        this.statusText = findViewById(R.id.status_text)
        this.statusErrorRetry = findViewById(R.id.status_error_retry)
        // Handing this view to the presenter as the contract lets the presenter drive it through
        // showState; the click listeners below also wrap this view.
        this.presenter = SilentLoginPresenter(getContext(), this)
        this.loginButton.setOnClickListener(LoginClickListener(this))
        this.statusErrorRetry.setOnClickListener(RetryClickListener(this))
        val termsExpanderCallback = TermsExpanderCallback(presenter)
        this.termsExpander = BasketInteractor(false, ThemeUtils.resolveTextAppearance(getContext(), R.attr.vk_text_subhead), termsExpanderCallback)
        this.termsExpander.attach(this.terms)
        vkTermsMore.setOnClickListener(UrlClickListener(this))
        this.usersRecycler = findViewById(R.id.users_recycler)
        this.usersAdapter = UsersAdapter(ColorResolver.resolveColor(getContext(), R.attr.vk_accent), UsersListener(this))
        this.usersRecycler.setAdapter(usersAdapter)
        // Turns off nested scrolling for the users recycler, so its scrolls are not dispatched to
        // a nested-scrolling parent.
        ViewCompat.setNestedScrollingEnabled(this.usersRecycler, false)
    }

    /**
     * Each state type shows its own views and hides the rest; a state of any other type leaves the
     * views unchanged. Success and error both use the icon and text, and differ in drawable, tint
     * attribute and retry visibility.
     */
    override fun showState(state: SilentLoginState) {
        if (state is SuccessState) {
            ViewUtils.hide(userInfoGroup)
            ViewUtils.hide(statusProgress)
            ViewUtils.show(statusIcon)
            statusIcon.setImageDrawable(ThemeUtils.resolveTintedDrawable(getContext(), R.drawable.vk_icon_success, R.attr.vk_accent))
            ViewUtils.show(statusText)
            val text = getContext().getString(R.string.vk_silent_status_success)
            statusText.setText(text)
            statusIcon.setContentDescription(text)
            ViewUtils.hide(statusErrorRetry)
        } else if (state is ProgressState) {
            ViewUtils.hide(userInfoGroup)
            ViewUtils.show(statusProgress)
            ViewUtils.hide(statusIcon)
            ViewUtils.show(statusText)
            statusText.setText(getContext().getString(R.string.vk_silent_status_progress))
            ViewUtils.hide(statusErrorRetry)
        } else if (state is ErrorState) {
            ViewUtils.hide(userInfoGroup)
            ViewUtils.hide(statusProgress)
            ViewUtils.show(statusIcon)
            statusIcon.setImageDrawable(ThemeUtils.resolveTintedDrawable(getContext(), R.drawable.vk_icon_error, R.attr.vk_destructive))
            ViewUtils.show(statusText)
            val text = getContext().getString(R.string.vk_silent_status_error)
            statusText.setText(text)
            statusIcon.setContentDescription(text)
            ViewUtils.show(statusErrorRetry)
        } else if (state is LoadedState) {
            // The list is submitted before the selection is read, and the recycler scrolls to
            // selectedPosition even when that index lies outside the list.
            usersAdapter.submitList(state.users)
            ViewUtils.show(userInfoGroup)
            ViewUtils.hide(statusIcon)
            ViewUtils.hide(statusProgress)
            ViewUtils.hide(statusText)
            ViewUtils.hide(statusErrorRetry)
            val selectedPosition = state.selectedPosition
            usersRecycler.scrollToPosition(selectedPosition)
            // An out-of-range index, for example position 3 in a two-item list, gives null, so the
            // name, phone, button and terms keep their previous text.
            val selected: UserItem? = state.users.getOrNull(selectedPosition)
            if (selected != null) {
                val info: UserInfo = selected.info
                userName.setText(info.firstName + " " + info.lastName)
                // Asterisks become middle dots, so "+7 *** 12" is shown as "+7 ··· 12"; a null
                // phone sets null text.
                userPhone.setText(info.phone?.replace('*', '·'))
                val string2 = getContext().getString(R.string.vk_auth_log_in_as, info.firstName)
                loginButton.setText(string2)
                // The terms are formatted around the same "log in as" label that the button shows.
                termsExpander.setTermsText(termsHelper.format(getContext(), string2))
            }
        }
    }

    /**
     * The snap listener keeps the adapter's selection and the presenter's position in step with
     * the item the recycler snaps to.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        usersRecycler.setOnSnapPositionChangeListener(object : StickyRecyclerView.OnSnapPositionChangeListener {
            override fun onSnapPositionChanged(position: Int) {
                usersAdapter.setSelected(position)
                presenter.onPositionChanged(position)
            }
        })
        // This registration is undone in onDetachedFromWindow; the presenter is started before its
        // interactor receives the internal callback.
        AuthTracker.addCallback(this.presenter.authCallback)
        this.presenter.onStart()
        this.presenter.interactor.setInternalCallback(PresenterCallback(this.presenter))
        Analytics.track(event = StatEvent(null, SilentAuthScheme.FAST_SILENT_AUTH_EXISTING_ACCOUNT, null, false))
        // Attaches the expander again after onDetachedFromWindow released it, so a view that is
        // detached and then reattached has it back.
        this.termsExpander.attach(this.terms)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Mirrors attach: the auth callback is removed, the presenter's disposables are disposed,
        // FragmentViewModels is updated with nulls and then committed, and the terms expander is
        // released.
        AuthTracker.removeCallback(this.presenter.authCallback)
        this.presenter.disposables.dispose()
        FragmentViewModels.update(null, null)
        FragmentViewModels.commit()
        this.termsExpander.release()
    }
    
    companion object {
        const val DEFAULT_VALUE = 0
    }
}
