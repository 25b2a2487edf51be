/*
 * Shows the SMS code confirmation screen and keeps its views in step with AuthConfirmSmsViewModel.
 * After the layout is bound, onViewCreated starts one coroutine per view-model flow, and each
 * pushes toolbar, subtitle, code field, progress or request-item state into its view. The
 * coroutines run only while the view lifecycle is at least STARTED. One lazily created
 * SmsCodeReceiver is registered for two broadcast actions and passes codes it receives to
 * viewModel.updateCode. It is unregistered in onDestroyView, and viewModel.start() is called only
 * after the collectors and registrations are in place.
 */
package ru.melvilor.dmbonus.authorization.presentation.sms

import androidx.core.content.ContextCompat

import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewbinding.ViewBindings
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics.ScreenName
import ru.melvilor.dmbonus.authorization.databinding.FragmentAuthConfirmSmsBinding
import ru.melvilor.dmbonus.authorization.presentation.code.receiver.SmsCodeReceiver
import ru.melvilor.dmbonus.ext.viewBinding
import ru.melvilor.dmbonus.uikit.appbar.AppBarItemView
import ru.melvilor.dmbonus.uikit.appbar.initOffsetListener
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItemView
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView
import ru.melvilor.dmbonus.uikit.textfieldcode.TextFieldCodeItemView
import ru.melvilor.dmbonus.zoo.R

class AuthConfirmSmsFragment : BaseConfirmFragment() {
    /**
     * The view model is scoped to this fragment, so it survives view recreation while the fragment
     * lives.
     */
    override val viewModel: AuthConfirmSmsViewModel by viewModels()
    override val defaultWindowBackground: Int
        get() = R.color.baselight5

    // Binds the layout views and reports the first required view that is missing
    private val binding by viewBinding { view ->
        var id = R.id.auth_confirm_sms_appbar_view
        // id always holds the ID about to be looked up, so the exception names the first absent
        // view. For example, if only the field view is missing, id is auth_confirm_sms_field_view
        // when the chain falls through.
        val appbarView = ViewBindings.findChildViewById<AppBarLayout>(view, R.id.auth_confirm_sms_appbar_view)
        if (appbarView != null) {
            id = R.id.auth_confirm_sms_collapsing_view
            // The collapsing toolbar is only checked for presence and is not passed into the
            // binding.
            if (ViewBindings.findChildViewById<CollapsingToolbarLayout>(view, R.id.auth_confirm_sms_collapsing_view) != null) {
                id = R.id.auth_confirm_sms_field_view
                val fieldView = ViewBindings.findChildViewById<TextFieldCodeItemView>(view, R.id.auth_confirm_sms_field_view)
                if (fieldView != null) {
                    id = R.id.auth_confirm_sms_progress_view
                    val progressView = ViewBindings.findChildViewById<ProgressBar>(view, R.id.auth_confirm_sms_progress_view)
                    if (progressView != null) {
                        id = R.id.auth_confirm_sms_request_view
                        val requestView = ViewBindings.findChildViewById<DmTextItemView>(view, R.id.auth_confirm_sms_request_view)
                        if (requestView != null) {
                            id = R.id.auth_confirm_sms_subtitle_view
                            val subtitleView = ViewBindings.findChildViewById<DmTextItemView>(view, R.id.auth_confirm_sms_subtitle_view)
                            if (subtitleView != null) {
                                id = R.id.auth_confirm_sms_title_view
                                val titleView = ViewBindings.findChildViewById<DmTextView>(view, R.id.auth_confirm_sms_title_view)
                                if (titleView != null) {
                                    id = R.id.auth_confirm_sms_toolbar_view
                                    val toolbarView = ViewBindings.findChildViewById<AppBarItemView>(view, R.id.auth_confirm_sms_toolbar_view)
                                    if (toolbarView != null) {
                                        // The root is cast to CoordinatorLayout, so a layout with
                                        // another root type fails here with a ClassCastException
                                        // rather than the NullPointerException below.
                                        return@viewBinding FragmentAuthConfirmSmsBinding(
                                            view as CoordinatorLayout,
                                            appbarView,
                                            fieldView,
                                            progressView,
                                            requestView,
                                            subtitleView,
                                            titleView,
                                            toolbarView
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached whenever any lookup above returns null.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
    /**
     * Lazy so that both registrations and the unregistration use one receiver instance, created on
     * first access with the view model's updateCode as its callback.
     */
    private val receiverLazy = lazy { SmsCodeReceiver(this, viewModel::updateCode) }
    override val layoutId: Int
        get() = R.layout.fragment_auth_confirm_sms_view
    override val screenName: ScreenName
        get() = ScreenName.CabinetSmsCode

    override fun onDestroyView() {
        super.onDestroyView()
        // Both registrations use the same receiver object, so this single call removes it for both
        // filters.
        context?.unregisterReceiver(receiverLazy.value)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            // Wires the app bar's offset listener to the toolbar and title views.
            authConfirmSmsAppbarView.initOffsetListener(authConfirmSmsToolbarView, authConfirmSmsTitleView)
            viewLifecycleOwner.let { owner ->
                owner.lifecycleScope.launch {
                    // repeatOnLifecycle cancels collection when the view drops below STARTED and
                    // restarts it on return. Each flow has its own coroutine because collect
                    // suspends and would block any flow collected after it.
                    owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                        viewModel.appBarFlow.collect { item ->
                            with (authConfirmSmsToolbarView) {
                                // A null item only hides the toolbar and leaves its previous
                                // content set.
                                isVisible = item != null
                                item?.also { setItem(item) }
                            }
                        }
                    }
                }
            }
            viewLifecycleOwner.let { owner ->
                owner.lifecycleScope.launch {
                    owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                        // The subtitle view is handed each emitted item, including a null one,
                        // through setupItemOrRemove.
                        viewModel.subtitleFlow.collect { item -> authConfirmSmsSubtitleView.setupItemOrRemove(item) }
                    }
                }
            }
            viewLifecycleOwner.let { owner ->
                owner.lifecycleScope.launch {
                    owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                        viewModel.codeFieldFlow.collect { item -> authConfirmSmsFieldView.setup(item) }
                    }
                }
            }
            viewLifecycleOwner.let { owner ->
                owner.lifecycleScope.launch {
                    owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                        // Emitted booleans map directly to the progress bar's visibility.
                        viewModel.progressFlow.collect { isVisible -> authConfirmSmsProgressView.isVisible = isVisible }
                    }
                }
            }
            viewLifecycleOwner.let { owner ->
                owner.lifecycleScope.launch {
                    owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                        // The request view follows the same pattern as the subtitle view, fed from
                        // recyclerItemFlow.
                        viewModel.recyclerItemFlow.collect { item -> authConfirmSmsRequestView.setupItemOrRemove(item) }
                    }
                }
            }
        }
        // Exported so the Play services process can deliver the SMS Retriever broadcast. The
        // permission argument limits accepted senders to holders of that SEND permission.
        ContextCompat.registerReceiver(requireContext(), receiverLazy.value, IntentFilter().apply {
                // This is the broadcast action used by the Google Play services SMS Retriever API.
                addAction("com.google.android.gms.auth.api.phone.SMS_RETRIEVED")
            }, "com.google.android.gms.auth.api.phone.permission.SEND", null, ContextCompat.RECEIVER_EXPORTED)
        // The second action lets the same receiver take codes from push messages sent within the app.
        ContextCompat.registerReceiver(requireContext(), receiverLazy.value, IntentFilter().apply {
                // Registered as not exported, so only broadcasts from this app reach the receiver
                // for this action.
                addAction("ru.melvilor.dmbonus.action.PUSH_RETRIEVED")
            }, ContextCompat.RECEIVER_NOT_EXPORTED)
        // Called last, so the flows already have collectors and the receiver is listening when the
        // view model begins its work.
        viewModel.start()
    }
}
