/*
 * A full-screen ConstraintLayout that shows a loading, empty, error or hidden display for a
 * request, chosen by the RequestState given to bindState. bindState stores the state, switches
 * child visibility for that branch, and passes bottom-button setup to updateButton. The click
 * listeners set up in init, the colour lookup in updateButton and onMeasure all read that stored
 * state later, so what they do depends on the last bindState call. Assigning state directly
 * changes those readers but leaves the child views as they were.
 */
package ru.melvilor.dmbonus.ui.progresserror

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import ru.melvilor.dmbonus.ext.layoutInflater
import ru.melvilor.dmbonus.ext.setHeight
import ru.melvilor.dmbonus.ext.setOnDebouncedClickListener
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.mainbuttoncontainer.MainButtonContainer
import ru.melvilor.dmbonus.uikit.mainbuttoncontainer.MainButtonContainerView
import ru.melvilor.dmbonus.zoo.R
import ru.melvilor.dmbonus.ui.R as UiR

/**
 * Implements ProgressError.View, so callers drive it only through bindState and reach the concrete
 * view through asView.
 */
class BigProgressErrorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), ProgressError.View {

    private val top: ViewGroup

    private val topProgress: ProgressBar
    private val topProgressCenter: ProgressBar
    private val progress: ProgressBar

    private val image: ImageView
    private val errorButt: Button
    private val errorButtLoader: Button
    private val text: TextView
    private val textAdditional: TextView

    private val buttonContainer: MainButtonContainerView

    /**
     * Last bound state, read by the retry listeners, by updateButton for its background colour and
     * by onMeasure for height overrides.
     */
    var state: RequestState = RequestState.Idle

    /**
     * Error and Idle only hide text, so this can still return the empty text from an earlier
     * Progress or Empty state.
     */
    val description
        get() = text.text

    init {
        // Fills the parent by default.
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT
        )

        // Inflates with attachToRoot true, so the layout's children become children of this view
        // and the findViewById calls below can find them.
        layoutInflater.inflate(UiR.layout.big_error_view, this, true)

        top = findViewById(UiR.id.big_error_view_top)
        topProgress = findViewById(UiR.id.big_error_view_top_progress)
        topProgressCenter = findViewById(UiR.id.big_error_view_top_progress_center)
        progress = findViewById(UiR.id.big_error_view_progress)
        image = findViewById(UiR.id.big_error_view_image)
        errorButt = findViewById(UiR.id.big_error_view_error)
        errorButtLoader = findViewById(UiR.id.big_error_view_loader)
        text = findViewById(UiR.id.big_error_view_description)
        textAdditional = findViewById(UiR.id.big_error_view_description_additional)

        buttonContainer = findViewById(UiR.id.big_error_button_container)

        // The centred spinner starts transparent so that the Progress branch can fade it in from 0
        // to 1.
        progress.alpha = 0f
        // Both retry buttons call reloadClicked only while the current state is Error. In any
        // other state a click does nothing.
        errorButt.setOnDebouncedClickListener {
            (state as? RequestState.Error)?.reloadClicked?.invoke()
        }
        errorButtLoader.setOnDebouncedClickListener {
            (state as? RequestState.Error)?.reloadClicked?.invoke()
        }
    }

    /**
     * Picks the bottom buttons in priority order. With customButton and newCustomButton, it shows
     * a vertical Double with the new button first. With only customButton, it shows a Single.
     * Otherwise it builds a main button from button. With nothing, it hides the container. A
     * newCustomButton without a customButton is ignored. The background comes from this.state, so
     * call this only after the state has been assigned.
     */
    private fun updateButton(
        customButton: ButtonItem.State?,
        button: RequestStateButton?,
        newCustomButton: ButtonItem.State? = null
    ) {
        if (customButton != null && newCustomButton != null) {
            buttonContainer.isVisible = true
            buttonContainer.bindState(
                MainButtonContainer.State.Double(
                    backgroundColor = ColorValue.Res(
                        state.background?.toInt() ?: R.color.base_light4
                    ),
                    orientation = MainButtonContainer.State.Double.Orientation.VERTICAL,
                    firstButton = newCustomButton,
                    secondButton = customButton
                )
            )

            return
        } else if (customButton != null) {
            buttonContainer.isVisible = true
            buttonContainer.bindState(
                MainButtonContainer.State.Single(
                    backgroundColor = ColorValue.Res(
                        state.background?.toInt() ?: R.color.base_light4
                    ),
                    button = customButton
                )
            )

            return
        } else {
            if (button != null) {
                // Generated main button: the label falls back to the refresh string when
                // button.text is null, and the click forwards to button.onClick.
                val buttonState = ButtonItem.State(
                    id = "",
                    kind = ButtonItem.Kind.MAIN,
                    fill = ButtonItem.Fill.NICE,
                    size = ButtonItem.Size.Medium(),
                    text = button.text ?: resources.getString(R.string.refresh),
                    onClick = { button.onClick.invoke() },
                    width = ViewDimension.MatchParent,
                )

                buttonContainer.isVisible = true
                buttonContainer.bindState(
                    MainButtonContainer.State.Single(
                        backgroundColor = ColorValue.Res(
                            state.background?.toInt() ?: R.color.base_light4
                        ),
                        button = buttonState
                    )
                )

                return
            }
        }

        buttonContainer.isVisible = false
    }

    /** Tints the spinners with the colour resource [colorRes]. */
    fun setProgressColor(@androidx.annotation.ColorRes colorRes: Int) {
        // Applies one tint to all three spinners. A later Progress state with progressBarColor
        // replaces the tint on the centred spinner only.
        val tint = android.content.res.ColorStateList.valueOf(androidx.core.content.ContextCompat.getColor(context, colorRes))
        listOf(topProgress, topProgressCenter, progress).forEach { it.indeterminateTintList = tint }
    }

    override fun bindState(state: RequestState) {
        this.state = state
        // Resets the description style on every bind, so an emptyTextAppearance from an earlier
        // state does not remain when the new state has no emptyText.
        text.setTextAppearance(UiR.style.SomethingWrongDescriptionTextAppearance)
        // A null background keeps whatever background was set before.
        state.background?.toInt()?.let { setBackgroundResource(it) }
        when (state) {
            is RequestState.Progress -> {
                isVisible = true
                top.isVisible = true

                // atTop wins over atTopCenter. Only when both are false does the centred spinner
                // fade in, after delayedDisplayMs, over 300 ms. If its alpha is still 1 from an
                // earlier Progress bind, the fade has no visible effect.
                if (state.atTop) {
                    progress.isVisible = false
                    topProgress.isVisible = true
                    topProgressCenter.isVisible = false
                } else if (state.atTopCenter) {
                    progress.isVisible = false
                    topProgress.isVisible = false
                    topProgressCenter.isVisible = true
                } else {
                    progress.isVisible = true
                    topProgress.isVisible = false
                    topProgressCenter.isVisible = false

                    progress.animate()
                        .alpha(1f)
                        .setStartDelay(state.delayedDisplayMs)
                        .setDuration(300L).start()
                }

                if (state.image != null) {
                    image.isVisible = true
                    image.setImageResource(state.image)
                } else {
                    image.isVisible = false
                }

                if (state.emptyText != null) {
                    text.isVisible = true
                    text.text = state.emptyText
                    text.setTextAppearance(state.emptyTextAppearance)
                } else {
                    text.isVisible = false
                }

                errorButt.isVisible = false
                errorButtLoader.isVisible = false
                textAdditional.isVisible = false

                // size sets both width and height of the centred spinner, keeping it square. The
                // two top spinners are not resized.
                state.size?.toInt()?.let {
                    val lp = progress.layoutParams
                    lp.width = it
                    lp.height = it
                    progress.layoutParams = lp
                }
                state.progressBarColor?.toInt()?.let {
                    progress.indeterminateTintList = ContextCompat.getColorStateList(context, it)
                }

                // No third argument is passed, so a Progress state never shows the two-button
                // layout.
                updateButton(state.customButton, state.button)
            }
            is RequestState.Empty -> {
                // Cancels any pending fade-in and resets alpha to 0, so a delayed animation cannot
                // reveal the spinner and the next Progress bind fades in again.
                progress.animate().cancel()

                isVisible = true
                progress.alpha = 0f

                top.isVisible = true
                progress.isVisible = false
                errorButt.isVisible = false
                errorButtLoader.isVisible = false

                if (state.image != null) {
                    image.isVisible = true
                    image.setImageResource(state.image)
                } else {
                    image.isVisible = false
                }

                if (state.emptyText != null) {
                    text.isVisible = true
                    text.text = state.emptyText
                    text.setTextAppearance(state.emptyTextAppearance)
                } else {
                    text.isVisible = false
                }

                topProgress.isVisible = false
                topProgressCenter.isVisible = false

                if (state.additionalText != null) {
                    textAdditional.isVisible = true
                    textAdditional.text = state.additionalText
                    // A new listener is set on each bind and captures this Empty state, so it
                    // calls that state's additionalClicked.
                    textAdditional.setOnClickListener { state.additionalClicked?.invoke() }
                    textAdditional.setTextAppearance(state.additionTextAppearance)
                } else {
                    textAdditional.isVisible = false
                }

                // Empty is the only branch that passes additionalCustomButton, which allows the
                // vertical two-button layout.
                updateButton(state.customButton, state.button, state.additionalCustomButton)

                setHeight(state.rootLayoutHeight.value, this)
                setHeight(state.topLayoutHeight.value, top)
            }
            is RequestState.Error -> {
                progress.animate().cancel()
                progress.alpha = 0f

                isVisible = true
                // Error shows a single retry button. It hides buttonContainer directly instead of
                // going through updateButton.
                top.isVisible = false
                progress.isVisible = false
                buttonContainer.isVisible = false
                text.isVisible = false
                image.isVisible = false
                errorButt.isVisible = true
                errorButtLoader.isVisible = false

                topProgress.isVisible = false
                topProgressCenter.isVisible = false

                // A null errorText keeps the label from the previous Error bind.
                state.errorText?.let { errorButt.text = it }

                // loaderErrorView swaps the plain retry button for the loader variant. Both share
                // the same reload listener.
                if (state.loaderErrorView) {
                    errorButt.isVisible = false
                    errorButtLoader.isVisible = true
                }
            }
            is RequestState.Idle -> {
                progress.animate().cancel()
                progress.alpha = 0f

                // Idle hides the whole view, so the visibility of any child left untouched here
                // does not matter while idle.
                isVisible = false
                top.isVisible = false
                progress.isVisible = false
                text.isVisible = false
                image.isVisible = false
                errorButt.isVisible = false
                errorButtLoader.isVisible = false

                buttonContainer.isVisible = false

                topProgress.isVisible = false
                topProgressCenter.isVisible = false
            }
        }
    }

    override fun asView(): BigProgressErrorView =
        this

    /**
     * Measures normally first, then may measure again with an exact height. For example, a
     * measured height of 800 with heightMinus 120 is measured again at exactly 680. A set height
     * then forces a final exact measure, overriding the heightMinus result.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        state.heightMinus?.let {
            // When heightMinus is greater than or equal to the measured height, or nothing was
            // measured yet, the normal measurement is kept.
            if (measuredHeight > 0 && measuredHeight - it > 0) {
                super.onMeasure(
                    widthMeasureSpec,
                    MeasureSpec.makeMeasureSpec(measuredHeight - it, MeasureSpec.EXACTLY)
                )
            }
        }
        state.height?.let {
            super.onMeasure(
                widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(it.toInt(), MeasureSpec.EXACTLY)
            )
        }
    }
}
