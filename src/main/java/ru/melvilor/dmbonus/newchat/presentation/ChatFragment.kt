/*
 * Hosts the chat screen: the fragment wires injected services into a WebView chat and turns the
 * view model's flows into view updates. After the view is created it launches four lifecycle-bound
 * collectors, for the chat client, the app bar state, effects and permission routes, and then
 * calls start on the view model. start runs before those collectors reach STARTED. The state flows
 * keep their latest value, and the conflated channels keep their last unread item, so what start
 * sends is held until collection begins. While the fragment is started it also listens on the data
 * mediator under the chosen-files key.
 */
package ru.melvilor.dmbonus.newchat.presentation

import android.os.Bundle
import android.view.View
import androidx.annotation.ColorRes
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import javax.inject.Inject
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import ru.melvilor.core.monitoring.api.MonitoringApi
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.basepresentation.ScreenMarker
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.cabinet.presentation.bonus.delete.DispatchObserver
import ru.melvilor.dmbonus.exchanger.DataMediator
import ru.melvilor.dmbonus.ext.viewBindingLazy
import ru.melvilor.dmbonus.navigation.common.api.AppNavigator
import ru.melvilor.dmbonus.newchat.databinding.ChatViewBinding
import ru.melvilor.dmbonus.newchat.presentation.clients.FileChooserClient
import ru.melvilor.dmbonus.zoo.R

class ChatFragment : HiltChatFragment(), ScreenMarker {

    override val screenName = Analytics.ScreenName.Chat

    /** The view model's lazy, which the WebView's download listener reads. */
    val viewModelDelegate = viewModels<ChatViewModel>()

    /**
     * Delegates to viewModelDelegate, so the fragment and the download listener resolve the same
     * view model instance through one lazy.
     */
    override val viewModel by viewModelDelegate

    /** The WebView's file chooser client; the chosen files go back through its callback. */
    internal var clientsItem: FileChooserClient? = null

    /** The WebView's client, built once from the injected tracker, navigator and build config. */
    internal val lazyBinding = lazy(ChatClientFactory(this))

    @Inject
    lateinit var exchanger: DataMediator

    @Inject
    lateinit var monitoring: MonitoringApi

    @Inject
    lateinit var buildConfig: BuildConfigProvider

    @Inject
    lateinit var externalNavigator: AppNavigator


    override val layoutRes get() = R.layout.new_chat_fragment_view

    val binding: ChatViewBinding by viewBindingLazy(ChatBindingFactory())

    @ColorRes
    override val defaultBackgroundColor = R.color.base_light4

    /**
     * The chosen-files observer exists only between onStart and onStop; onStop removes the same
     * key, and the view model's onCleared removes it again.
     */
    override fun onStart() {
        super.onStart()

        exchanger.observeKey("CHOSEN_FILES_URI_KEY", DispatchObserver(this, 1))
    }

    override fun onStop() {
        super.onStop()

        exchanger.removeKey("CHOSEN_FILES_URI_KEY")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each collector runs only while the view is at least STARTED and is cancelled when the
        // view is destroyed, so a rebuilt view starts new ones.
        val clientsOwner = viewLifecycleOwner
        clientsOwner.lifecycleScope.launch {
            ClientsStateCollector(
                clientsOwner, Lifecycle.State.STARTED, viewModel.chatState.filterNotNull(), this@ChatFragment
            ).collect()
        }
        val toolbarOwner = viewLifecycleOwner
        toolbarOwner.lifecycleScope.launch {
            ToolbarStateCollector(
                toolbarOwner, Lifecycle.State.STARTED, viewModel.appBarState.filterNotNull(), this@ChatFragment
            ).collect()
        }
        val screenOwner = viewLifecycleOwner
        screenOwner.lifecycleScope.launch {
            ScreenStateCollector(
                screenOwner, Lifecycle.State.STARTED, viewModel.effects, this@ChatFragment
            ).collect()
        }

        val permissionOwner = viewLifecycleOwner
        permissionOwner.lifecycleScope.launch {
            // PermissionCollector is itself the suspending collection, so it is called directly
            // rather than through collect.
            PermissionCollector(permissionOwner, Lifecycle.State.STARTED, viewModel.routes, this@ChatFragment)
        }

        // Called on every view creation, including when the view is rebuilt while the view model
        // survives.
        viewModel.start()
    }


}
