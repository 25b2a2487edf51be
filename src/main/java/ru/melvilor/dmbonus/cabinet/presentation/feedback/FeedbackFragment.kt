/*
 * Shows the feedback channels as a two-column grid inside a bottom sheet. Entries typed SITE span
 * both columns and SOCIAL entries take one column each. Every button's action calls the matching
 * FeedbackViewModel method, which opens the channel's address. The sheet's title comes from the
 * fragment arguments, and the base sheet's bottom container is emptied.
 */
package ru.melvilor.dmbonus.cabinet.presentation.feedback

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melvilor.recycli.adapters.RecyclerAdapter
import javax.inject.Inject
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.ui.feedbackbutton.FeedbackButton
import ru.melvilor.dmbonus.utils.AppConfig
import ru.melvilor.dmbonus.zoo.R

class FeedbackFragment : FeedbackBaseBottomSheet() {

    override val screenName = Analytics.ScreenName.FeedbackPopup

    /**
     * Must be injected before onViewCreated, which reads it for the email caption; lateinit throws
     * if it is still unset.
     */
    @Inject lateinit var buildConfigProvider: BuildConfigProvider

    /**
     * Scoped to this fragment, so the buttons' actions go to this fragment's own view model.
     */
    private val viewModel: FeedbackViewModel by viewModels()

    override val extraLayoutRes get() = R.layout.old_fragment_feedback
    override val isDeepDiscountScreen get() = true
    override val isBrowserPageScreen get() = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With no arguments or no value under this key, the title text is set to null.
        titleView?.text = arguments?.getString("TITLE_STATE_KEY")
        bottomContainer?.removeAllViews()

        val recyclerView = view.findViewById<RecyclerView>(R.id.feedback_list)
        // Two spans per row; the lookup below decides how many spans each entry takes.
        val layoutManager = GridLayoutManager(context, 2)

        val data = buildList<FeedbackButton.State> {
            add(
                FeedbackButton.VerticalState(
                    id = "vk",
                    title = getString(R.string.feedback_vk),
                    icon = ru.melvilor.dmbonus.ui.R.drawable.ic_vkontante,
                    action = { viewModel.openVk() }
                )
            )
            add(
                FeedbackButton.VerticalState(
                    id = "fb",
                    title = getString(R.string.feedback_fb),
                    icon = ru.melvilor.dmbonus.ui.R.drawable.ic_facebook,
                    action = { viewModel.openMessenger() }
                )
            )
            add(
                FeedbackButton.VerticalState(
                    id = "viber",
                    title = getString(R.string.feedback_viber),
                    icon = ru.melvilor.dmbonus.ui.R.drawable.ic_viber,
                    action = { viewModel.openViber() }
                )
            )
            add(
                FeedbackButton.VerticalState(
                    id = "whatsapp",
                    title = getString(R.string.feedback_whatsapp),
                    icon = ru.melvilor.dmbonus.ui.R.drawable.ic_whatsapp,
                    action = { viewModel.openWhatsapp() }
                )
            )
            // The caption shows only the host part of the site URL, taken with Uri.parse.
            add(
                FeedbackButton.HorizontalState(
                    id = "web",
                    title = getString(R.string.feedback_web, Uri.parse(AppConfig.siteUrl).host),
                    icon = ru.melvilor.dmbonus.ui.R.drawable.ic_web,
                    action = { viewModel.openZoozavrChat() },
                    type = FeedbackButton.Type.SITE
                )
            )
            // The caption shows the mailto value from its first colon up to any second colon, so
            // the scheme prefix is left out; the action below still opens the full value.
            add(
                FeedbackButton.HorizontalState(
                    id = "email",
                    title = getString(R.string.feedback_email,
                        buildConfigProvider.snappListRadarMailTo.split(":")[1]),
                    icon = ru.melvilor.dmbonus.ui.R.drawable.ic_mail,
                    action = { viewModel.sendEmail() },
                    type = FeedbackButton.Type.SITE
                )
            )
        }

        // Positions index the same list that is bound to the adapter, so the two must stay in the
        // same order. SITE gives 2 spans, a full row; SOCIAL gives 1, so two such entries share a
        // row.
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return when(data[position].type) {
                    FeedbackButton.Type.SITE -> 2
                    FeedbackButton.Type.SOCIAL -> 1
                }
            }
        }

        recyclerView.layoutManager = layoutManager
        // Adds an equal margin on all four sides of every item.
        recyclerView.addItemDecoration(SpacingItemDecoration())

        val adapter = RecyclerAdapter()
        recyclerView.adapter = adapter

        // Binds the fixed list once; the buttons are not rebuilt after this.
        adapter.bindState(data)
    }

}
