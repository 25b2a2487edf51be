/*
 * Shows the sign-in offer screen. It binds a toolbar, a text, an image and a list to view-model
 * flows and sends back presses through the view model's navigator. onViewCreated first registers
 * the back callback and calls viewModel.start, then looks up the views and starts the collectors.
 * onDestroyView undoes the view-bound setup.
 */
package ru.melvilor.dmbonus.cabinetauth.presentation.offer

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.melvilor.recycli.adapters.RecyclerAdapter
import com.vk.auth.main.P
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.domain.usersapi.authapi.model.AuthorizationReason
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbarView
import ru.melvilor.dmbonus.uikit.R as UikitR
import ru.melvilor.dmbonus.zoo.R

class AuthOfferFragment : BaseScreenFragment() {

    override val viewModel: AuthOfferViewModel by viewModels()

    override val defaultWindowBackground = R.color.baselight5

    /**
     * View references live only between onViewCreated and onDestroyView, so every use goes through
     * a safe call.
     */
    var toolbarView: DmToolbarView? = null
    var imageView: ImageView? = null
    var textView: TextView? = null
    var recyclerView: RecyclerView? = null
    var adapter: RecyclerAdapter? = null

    override val layoutId: Int = R.layout.auth_offer_fragment

    override val screenName = Analytics.ScreenName.AuthOffer

    override fun onDestroyView() {
        super.onDestroyView()
        // The same listener passed to P.a at the end of onViewCreated is passed to P.r here, so
        // the two calls bracket the view's lifetime.
        P.r(viewModel.tinkoffAuthListener)
        toolbarView = null
        imageView = null
        textView = null
        recyclerView = null
        adapter = null
    }

    override fun onStart() {
        super.onStart()
        // The callback is active only while the fragment is started, so back presses after onStop
        // fall through to other handlers.
        backPressedCallback.isEnabled = true
    }

    override fun onStop() {
        super.onStop()
        backPressedCallback.isEnabled = false
    }

    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // The callback removes itself first, so a second back press cannot trigger it again
            // while navigation is in progress.
            remove()
            with(viewModel) {
                navigator.pop()
                // Only the MyOrders reason adds a second navigation step after the pop.
                if (authReason is AuthorizationReason.MyOrders) {
                    navigator.navigateBackFromMyOrders()
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registering with viewLifecycleOwner drops the callback automatically when the view is
        // destroyed.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, backPressedCallback)

        // A missing argument bundle becomes an empty one, so start always receives a non-null
        // bundle.
        val arguments = arguments ?: Bundle()
        viewModel.start(arguments, savedInstanceState)

        toolbarView = view.findViewById(R.id.auth_offer_toolbar)
        textView = view.findViewById(R.id.auth_offer_text)
        imageView = view.findViewById(R.id.auth_offer_image)
        recyclerView = view.findViewById(R.id.social_auth_item_view_res)

        imageView?.setImageResource(UikitR.drawable.ic_art_login)

        adapter = RecyclerAdapter()
        recyclerView?.adapter = adapter

        viewLifecycleOwner.lifecycleScope.launch {
            // flowWithLifecycle collects only at STARTED or above and resumes when the view is
            // started again.
            viewModel.toolbarState.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect {
                    toolbarView?.ambientController?.state = it
                }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.title.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect {
                    textView?.text = it
                }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.items.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect {
                    adapter?.set(it)
                }
        }

        P.a(viewModel.tinkoffAuthListener)
    }
}
