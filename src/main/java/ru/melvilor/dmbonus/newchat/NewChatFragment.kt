/*
 * Hosts a chat screen whose toolbar, progress, error and web view are driven by flows from
 * NewChatViewModel. In onViewCreated it starts four collectors tied to the view lifecycle, each
 * active only while the view is at least STARTED, and then calls viewModel.start. Between onStart
 * and onStop it also listens on the exchanger for chosen file URIs and forwards them to the view
 * model.
 */
package ru.melvilor.dmbonus.newchat

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import javax.inject.Inject
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.apm_api.ApmManager
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.exchanger.Exchanger
import ru.melvilor.dmbonus.ext.show
import ru.melvilor.dmbonus.ext.viewBinding
import ru.melvilor.dmbonus.newchat.databinding.NewChatBinding
import ru.melvilor.dmbonus.newchat.webclient.ChatWebClient
import ru.melvilor.dmbonus.newchat.webclient.ChatWebClientImpl
import ru.melvilor.dmbonus.zoo.R

class NewChatFragment : BaseChatFragment() {

    @Inject
    lateinit var exchanger: Exchanger

    @Inject
    lateinit var apmManager: ApmManager

    @Inject
    lateinit var buildConfigProvider: BuildConfigProvider

    @Inject
    lateinit var webClientFactory: ChatWebClient

    private val binding by viewBinding { NewChatBinding.bind(it) }

    override val defaultWindowBackground: Int
        get() = R.color.baselight5

    override val layoutId: Int
        get() = R.layout.chat_fragment_hde

    override val screenName: Analytics.ScreenName
        get() = Analytics.ScreenName.Chat

    override val viewModel: NewChatViewModel by viewModels()

    /**
     * Created on first access, which happens inside the URL collector, so it is built only when
     * the first URL arrives and reads the injected fields at that moment.
     */
    private val webClient by lazy {
        ChatWebClientImpl(
            apmManager = apmManager,
            buildConfigProvider = buildConfigProvider
        )
    }

    override fun onStart() {
        super.onStart()
        // Paired with the unsubscribe in onStop under the same key, so chosen files reach the view
        // model only while the fragment is started.
        exchanger.subscribe("CHOSEN_FILES_URI_KEY") { uri ->
            viewModel.onFilesChose(uri)
        }
    }

    override fun onStop() {
        super.onStop()
        exchanger.unsubscribe("CHOSEN_FILES_URI_KEY")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.mainContainer.show()
        with(viewModel) {
            // With STARTED, repeatOnLifecycle cancels each collector when the view stops and
            // relaunches it on the next start, so views are not bound while off screen.
            val state = Lifecycle.State.STARTED

            val toolbarFlow = toolbarState
            val toolbarOwner = viewLifecycleOwner
            toolbarOwner.lifecycleScope.launch {
                toolbarOwner.repeatOnLifecycle(state) {
                    toolbarFlow.collect { binding.chatToolbar.bindState(it) }
                }
            }

            val progressFlow = progressState
            val progressOwner = viewLifecycleOwner
            progressOwner.lifecycleScope.launch {
                progressOwner.repeatOnLifecycle(state) {
                    progressFlow.collect { binding.chatProgressItem.bindState(it) }
                }
            }

            val errorOwner = viewLifecycleOwner
            errorOwner.lifecycleScope.launch {
                errorOwner.repeatOnLifecycle(state) {
                    errorState.collect { binding.chatError.bindState(it) }
                }
            }

            val urlOwner = viewLifecycleOwner
            urlOwner.lifecycleScope.launch {
                urlOwner.repeatOnLifecycle(state) {
                    chatUrl.collect {
                        // The client is reassigned before every load, and each emitted URL
                        // replaces the page currently shown.
                        binding.chatWebview.webViewClient = webClient
                        binding.chatWebview.loadUrl(it)
                    }
                }
            }
        }
        // Runs once per view creation, after all four collectors have been launched.
        viewModel.start()
    }

}
