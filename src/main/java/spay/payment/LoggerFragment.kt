/*
 * Fragment that shows log text in a card layout. createBinding inflates the logger layout and
 * checks its required views, and onAfterViewCreated makes the back card send BackClickEvent.
 * onViewInflated collects the view model's state while the lifecycle is at least STARTED.
 */
package spay.payment

import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import spay.sdk.R
import kotlinx.coroutines.launch

class LoggerFragment : BaseViewModelFragment<LogFileViewModel, CardBinding>() {

    override fun createBinding(): CardBinding {
        val view = layoutInflater.inflate(R.layout.spay_layout_logger, null, false)
        // id is reassigned before each lookup, so on failure it still names the first view that
        // was missing.
        var id = R.id.logger_back_btn
        val backButton = androidx.viewbinding.ViewBindings.findChildViewById(view, id) as CardView?
        if (backButton != null) {
            val root = view as ConstraintLayout
            id = R.id.loggerScrollContainer
            // The scroll container is only checked for presence; it is not kept in the binding.
            if (androidx.viewbinding.ViewBindings.findChildViewById(view, id) as NestedScrollView? != null) {
                id = R.id.loggerTextView
                val textView = androidx.viewbinding.ViewBindings.findChildViewById(view, id) as TextView?
                if (textView != null) {
                    return CardBinding(
                        root,
                        backButton,
                        textView
                    )
                }
            }
        }
        // Reached when any lookup fails; for example, if the scroll container is absent, id still
        // holds loggerScrollContainer and that resource name goes into the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun getViewModelClass(): Class<LogFileViewModel> = LogFileViewModel::class.java

    override fun onAfterViewCreated() {
        val binding = this.binding ?: throw BindingErrors.missingBinding
        (binding as CardBinding).cardView.setOnClickListener {
            (viewModel as LogFileViewModel).onScreenEvent(BackClickEvent)
        }
    }

    override fun initDependencies() {
        // With no shared session, userIdManager is left as it was.
        val session: Retrieved? = AppGlobals.sharedSession
        if (session != null) {
            userIdManager = session.component.userIdManager()
        }
    }

    override fun onViewInflated() {
        val state = viewModel.state
        val flow = state

        val minState = Lifecycle.State.STARTED
        // The fragment is passed both as the lifecycle owner and as the collector's last argument.
        lifecycleScope.launch(block = ChatLifecycleCollector(this, minState, flow, null, this))
    }
}
