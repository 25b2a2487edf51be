/*
 * Renders a bottom sheet that explains the family profile, filling its texts and progress view
 * from two view-model flows. Views are looked up in onCreateView and cleared in onDestroyView, and
 * each collector runs only while the view lifecycle is at least STARTED. The view model's start
 * call follows view setup, so the flows are collected from onViewCreated onward. Tapping the
 * web-info text opens the about link in a web view when its url and title are both present.
 */
package ru.melvilor.dmbonus.cabinet.presentation.family.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.ext.onClick
import ru.melvilor.dmbonus.nav.model.webview.CloseBtnArgs
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView
import ru.melvilor.dmbonus.utils.dp
import ru.melvilor.dmbonus.zoo.R

class WhatIsFamilyProfileFragment : BaseBottomSheetFragment() {

    override val viewModel by viewModels<WhatIsFamilyProfileViewModel>()

    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment keeps no views after its
     * view is gone.
     */
    private var infoTv: TextView? = null
    private var webInfoTv: TextView? = null
    private var progressErrorView: BigProgressErrorView? = null

    override val screenName: Analytics.ScreenName = Analytics.ScreenName.WhatIsFamilyProfileFragment

    override val layoutId: Int = R.layout.what_is_family_profile_dialog_view

    override val isExpanded = true
    override val isFullHeight = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        webInfoTv = view.findViewById(R.id.family_info_web_tv)
        infoTv = view.findViewById(R.id.family_info_tv)
        progressErrorView = view.findViewById(R.id.family_info_progress)
        dragger.visibility = View.GONE
        close.visibility = View.VISIBLE
        bottomContainer.visibility = View.GONE

        // Runs on every view creation, so it runs again when the view is recreated.
        viewModel.start()

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        infoTv = null
        webInfoTv = null
        progressErrorView = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        webInfoTv?.onClick {
            viewModel.run {
                val infoUrl = familyProfileInfo?.about?.link?.url
                val infoTitle = familyProfileInfo?.about?.link?.title
                // The link opens only when url and title are both non-empty, and only the url is
                // passed on; a url with an empty title does nothing.
                if (!infoUrl.isNullOrEmpty() && !infoTitle.isNullOrEmpty()) {
                    navigator.openWebView(infoUrl, closeBtnArgs = CloseBtnArgs.Hidden)
                }
            }
        }

        val infoFlow = viewModel.info
        val infoOwner = viewLifecycleOwner
        infoOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and resumes from the flow on
            // return.
            infoOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                infoFlow.collect {
                    // A null emission leaves the previous texts in place.
                    it?.let {
                        title.text = it.title
                        title.setPadding(0, 0, 0, 24.dp())
                        infoTv?.text = it.description
                        // Visibility follows each emission, so a later value without info hides
                        // the web text again.
                        it.info?.let { historyText ->
                            webInfoTv?.visibility = View.VISIBLE
                            webInfoTv?.text = historyText
                        } ?: run {
                            webInfoTv?.visibility = View.GONE
                        }
                    }
                }
            }
        }

        val progressFlow = viewModel.progress
        val progressOwner = viewLifecycleOwner
        progressOwner.lifecycleScope.launch {
            progressOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                progressFlow.collect {
                    progressErrorView?.bindState(it)
                }
            }
        }
    }

}
