/*
 * A full-screen stub for technical works. On construction it inflates its layout, finds the
 * background image, title, subtitle and countdown timer children, and fails if any of them is
 * missing. bindView then fills those children from a TechWorksStub.State, keeps that state in a
 * field, and applies the zoo text styles when the default domain is the zoo flavor.
 */
package ru.melvilor.dmbonus.unavailabilityscreen.ui

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import ru.melvilor.dmbonus.ext.getLayoutInflater
import ru.melvilor.dmbonus.ext.setPaddingOrSkip
import ru.melvilor.dmbonus.ext.setTextAppearanceRes
import ru.melvilor.dmbonus.ui.countdowntimer.CountdownTimerView
import ru.melvilor.dmbonus.unavailabilityscreen.databinding.UnavailabilityCountdownBinding
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView
import ru.melvilor.dmbonus.utils.AppConfig
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.isZooFlavor
import ru.melvilor.dmbonus.zoo.R

internal class TechWorksStubView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr),
    TechWorksStub.View {

    private var state: TechWorksStub.State? = null
    private val viewBinding: UnavailabilityCountdownBinding
    private val backgroundImage: AppCompatImageView

    init {
        val view = getLayoutInflater().inflate(R.layout.view_tech_works_stub, this, false)
        addView(view)
        // Поиск обязательных дочерних view; при отсутствии какой-либо из них бросается исключение
        var missingId = R.id.tech_works_iv
        var binding: UnavailabilityCountdownBinding? = null
        // missingId is moved forward before each lookup, so when binding stays null it names the
        // first child not found; for example, if the image and subtitle exist but the timer does
        // not, the message names tech_works_timer.
        val image = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.tech_works_iv)
        if (image != null) {
            missingId = R.id.tech_works_subtitle_tv
            val subtitle = ViewBindings.findChildViewById<DmTextView>(view, R.id.tech_works_subtitle_tv)
            if (subtitle != null) {
                missingId = R.id.tech_works_timer
                val timer = ViewBindings.findChildViewById<CountdownTimerView>(view, R.id.tech_works_timer)
                if (timer != null) {
                    missingId = R.id.tech_works_title_tv
                    val title = ViewBindings.findChildViewById<DmTextView>(view, R.id.tech_works_title_tv)
                    if (title != null) {
                        // The subtitle view is passed as the binding's descriptionText.
                        binding = UnavailabilityCountdownBinding(view as ConstraintLayout, title, timer, subtitle)
                    }
                }
            }
        }
        viewBinding = binding ?: throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
        backgroundImage = image!!
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT
        )
    }

    /**
     * Runs on every bind under the zoo flavor, so these styles and paddings replace whatever the
     * layout set.
     */
    private fun setZooFlavorSettings() {
        with(viewBinding) {
            titleText.apply {
                setTextAppearanceRes(R.style.Bold_150B_BaseDark)
                setPaddingOrSkip(DpRectPresets.presetRect022)
            }
            descriptionText.apply {
                setTextAppearanceRes(R.style.Regular_100_BaseDark)
                setPaddingOrSkip(DpRectPresets.presetRect005)
            }
        }
    }

    /**
     * A field that is null in the state leaves its view unchanged: if both the title resource and
     * the title text are null, the old title stays, and the timer is bound only when timerState is
     * present.
     */
    override fun bindView(state: TechWorksStub.State) {
        this.state = state
        with(viewBinding) {
            backgroundImage.setBackgroundResource(state.stubBackgroundColor)
            // The string resource takes priority, and the raw text is used only when there is no
            // resource.
            state.titleStringRes?.let {
                titleText.setText(it)
            } ?: run {
                state.titleText?.let {
                    titleText.text = it
                }
            }
            state.subtitleStringRes?.let {
                descriptionText.setText(it)
            } ?: run {
                state.subtitleText?.let {
                    descriptionText.text = it
                }
            }
            state.timerState?.let {
                countdownTimer.bindState(it)
            }
            if (isZooFlavor(AppConfig.defaultDomain)) {
                setZooFlavorSettings()
            }
        }
    }
}
