/*
 * Shows a service provider's privacy terms screen with a logo, title, bullet list, agreement text,
 * continue button and a progress/error status. onViewCreated finds the views, attaches the list
 * adapter, then calls subscribeToViewModel. That method passes the service id from the arguments
 * to the view model and collects each of its state flows into one view. Collection is tied to the
 * view lifecycle, so it pauses below STARTED and ends with the view. onDestroyView cancels any
 * pending logo image load.
 */
package ru.melvilor.dmbonus.presentation.services.provider

import com.melvilor.recycli.adapters.RecyclerAdapter
import ru.melvilor.dmbonus.analytics.Analytics
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.AndroidEntryPoint
import ru.melvilor.dmbonus.utils.images.PicassoHolder
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ru.melvilor.dmbonus.ui.bigbutt.BigButtItemView
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbarView
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView
import ru.melvilor.dmbonus.ui.recycler.RecyclerItemDecoration
import ru.melvilor.dmbonus.zoo.R

@AndroidEntryPoint
class ServiceProviderPrivacyTermsFragment :
    Hilt_ServiceProviderPrivacyTermsFragment() {

    override val layoutId: Int?
        get() = R.layout.fragment_service_provider_privacy_terms

    override val screenName: Analytics.ScreenName
        get() = Analytics.ScreenName.ServiceProviderPrivacyTermsFragment

    /**
     * Read once on first use; requireArguments throws if the fragment has no arguments bundle, and
     * getLong yields 0 when the key is absent.
     */
    private val serviceId: Long by lazy { requireArguments().getLong("key_service_category_id") }

    override val viewModel: ServiceProviderPrivacyTermsViewModel by viewModels()
    /**
     * Created once per fragment instance, so it outlives a destroyed view and is attached again to
     * the new RecyclerView in onViewCreated.
     */
    private val recyclerAdapter = RecyclerAdapter()

    /**
     * All view fields are assigned in onViewCreated; touching them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var toolbar: DmToolbarView
    private lateinit var logo: AppCompatImageView
    private lateinit var title: AppCompatTextView
    private lateinit var recyclerView: RecyclerView
    private lateinit var continueButton: BigButtItemView
    private lateinit var termOfUseAgreements: AppCompatTextView
    private lateinit var statusView: BigProgressErrorView
    override val defaultWindowBackground: Int
        get() = R.color.colorWhite

    private fun subscribeToViewModel() {
        // Uses the view's lifecycle rather than the fragment's, so collectors end with the view
        // and are not stacked when the view is recreated.
        val lifecycle = viewLifecycleOwner.lifecycle
        val lifecycleScope = viewLifecycleOwner.lifecycleScope

        with(viewModel) {
            // Runs again on every view creation, before any flow is collected.
            setInitialData(serviceId)

            // flowWithLifecycle collects only while the view is at least STARTED, restarting
            // collection on each start.
            toolbarState
                .flowWithLifecycle(lifecycle)
                .onEach { state -> toolbar.bindState(state) }
                .launchIn(lifecycleScope)

            // Nulls are dropped here, so the title keeps its layout text until a value arrives;
            // the toolbar and bullet flows are bound without this filter.
            titleState
                .flowWithLifecycle(lifecycle)
                .filterNotNull()
                .onEach { state -> title.text = state }
                .launchIn(lifecycleScope)

            logoUrlState
                .flowWithLifecycle(lifecycle)
                .filterNotNull()
                .onEach { state ->
                    PicassoHolder.picasso.load(state)
                        .into(logo)
                }
                .launchIn(lifecycleScope)

            continueButtonState
                .flowWithLifecycle(lifecycle)
                .filterNotNull()
                .onEach { state -> continueButton.bindState(state) }
                .launchIn(lifecycleScope)

            termOfUseState
                .flowWithLifecycle(lifecycle)
                .filterNotNull()
                .onEach { state ->
                    termOfUseAgreements.text = state
                }
                .launchIn(lifecycleScope)

            overallStatusState
                .flowWithLifecycle(lifecycle)
                .filterNotNull()
                .onEach { state -> statusView.bindState(state) }
                .launchIn(lifecycleScope)

            bulletDescriptionState
                .flowWithLifecycle(lifecycle)
                .onEach { state -> recyclerAdapter.bindState(state) }
                .launchIn(lifecycleScope)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops a load still in flight from being delivered into the view of a destroyed layout.
        PicassoHolder.picasso.cancelRequest(logo)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        toolbar = view.findViewById(R.id.fragment_service_provider_privacy_terms_toolbar)
        logo = view.findViewById(R.id.fragment_service_provider_privacy_terms_parner_logo)
        title = view.findViewById(R.id.fragment_service_provider_privacy_terms_title)
        recyclerView = view.findViewById(R.id.fragment_service_provider_privacy_terms_recycler_view)
        // The RecyclerView is new on each view creation, so the decoration is added only once per
        // view.
        recyclerView.addItemDecoration(RecyclerItemDecoration())
        recyclerView.adapter = recyclerAdapter

        continueButton = view.findViewById(R.id.fragment_service_provider_privacy_terms_continue_button)

        termOfUseAgreements = view.findViewById(R.id.fragment_service_provider_privacy_terms_agreements)
        statusView = view.findViewById(R.id.fragment_service_provider_term_of_use_progress_view)
        // Called last because the collectors write into the view fields, which must all be
        // assigned first.
        subscribeToViewModel()
    }
}
