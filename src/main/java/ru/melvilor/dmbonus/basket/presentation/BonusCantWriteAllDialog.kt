/*
 * Shows a bottom sheet with a title and a description taken from its arguments, adding its own
 * text view to the base sheet's main container for the description. Arguments are read in
 * onCreate, the view is built in onCreateView and filled in onViewCreated, so the text is applied
 * only after both the values and the views exist. The base sheet's bottom container is hidden.
 */
package ru.melvilor.dmbonus.basket.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.ext.setMarginRect
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.zoo.R

public class BonusCantWriteAllDialog : BasketBaseBottomSheet() {

    /**
     * Read from ARG_TITLE in onCreate; stays null if there are no arguments or the key is missing.
     */
    private var title: String? = null
    private var description: String? = null
    /**
     * Created only when the base sheet provides a mainContainer, so without one the description is
     * never shown.
     */
    private var descriptionView2: DmTextView? = null

    override val screenName: Analytics.ScreenName
        get() = Analytics.ScreenName.BonusCantWriteAll

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = arguments?.getString("ARG_TITLE")
        description = arguments?.getString("ARG_DESCRIPTION")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The base sheet's view must be built first so that mainContainer is available below.
        val view = super.onCreateView(inflater, container, savedInstanceState)

        mainContainer?.let { mainContainer ->
            descriptionView2 = DmTextView(view.context).apply {
                layoutParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                setMarginRect(DpRectPresets.presetRect076)
                setTextAppearance(R.style.Regular_100_BaseDark)
            }
            mainContainer.addView(descriptionView2)
        }

        return view
    }

    override fun onDestroyView() {
        // Cleared so the dialog holds no view after its hierarchy is destroyed; onCreateView makes
        // a new one next time.
        descriptionView2 = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Hidden on every view creation, so whatever the base sheet puts there is not visible in
        // this dialog.
        bottomContainer?.visibility = View.GONE
        titleView?.text = title
        // Does nothing if no description view was created.
        descriptionView2?.text = description
    }
}
