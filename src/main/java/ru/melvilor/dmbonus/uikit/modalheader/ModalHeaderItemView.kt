/*
 * Renders a modal sheet header from a ModalHeaderItem.State: optional grabber, title and
 * pre-title, an ads label, a close cross, and a kind-specific area that is simple, a narrow button
 * or an image. bindState stores the state and then runs the bind steps in a fixed order, because
 * later steps read view visibility set by earlier ones. Spacing under the text is not fixed: it is
 * computed from which text views ended up visible and whether an ads label exists.
 */
package ru.melvilor.dmbonus.uikit.modalheader

import android.content.Context
import android.util.AttributeSet
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpRect
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import ru.melvilor.dmbonus.ext.getLayoutInflater
import ru.melvilor.dmbonus.ext.setPaddingOrSkip
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.load
import ru.melvilor.dmbonus.uikit.adslabel.AdsLabelItem
import ru.melvilor.dmbonus.uikit.base.ResizableState
import ru.melvilor.dmbonus.uikit.base.corner.ViewCorner
import ru.melvilor.dmbonus.uikit.buttonclosing.ButtonClosingItem
import ru.melvilor.dmbonus.uikit.buttonnarrow.ButtonNarrowItem
import ru.melvilor.dmbonus.uikit.databinding.UikitModalHeaderItemViewBinding
import ru.melvilor.dmbonus.utils.DimensionUtils
import ru.melvilor.dmbonus.utils.DpRectPresets

public class ModalHeaderItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr), ModalHeaderItem.View {

    /**
     * DpRect arguments run left, top, right, bottom, so the simple preset has 24dp top and 0dp
     * bottom, and the button preset has 8dp top and 4dp bottom.
     */
    private companion object {
        private val TITLE_EMPTY_HEIGHT = Dp(8f)
        private val TITLE_EMPTY_ZERO = Dp(0f)
        private val SIMPLE_CONTAINER_PADDINGS = DpRect(Dp(16f), Dp(24f), Dp(40f), Dp(0f))
        private val BUTTON_KIND_CONTAINER_PADDINGS = DpRect(Dp(16f), Dp(8f), Dp(40f), Dp(4f))
    }

    /**
     * Kept after binding so the cross and its click handler can read the latest hasCross and
     * onClickClose.
     */
    private var state: ModalHeaderItem.State? = null

    private val binding: UikitModalHeaderItemViewBinding = UikitModalHeaderItemViewBinding.inflate(getLayoutInflater(), this)
    /**
     * Built once and reused on every rebind. The onClick method reference reads the stored state
     * when clicked, so it always calls the callback of the most recent bind.
     */
    private val crossDefaultState by lazy {
        ButtonClosingItem.State(
            id = "modal_header_item_closing",
            size = ButtonClosingItem.Size.Large,
            kind = ButtonClosingItem.Kind.OnBase,
            onClick = ::onClickClose,
        )
    }

    init {
        // Fills the parent's width and wraps its content in height when the view is created from
        // code.
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    override fun bindState(state: ModalHeaderItem.State) {
        this.state = state

        // Must run before bindKind, since the kind branches decide spacing from the title and
        // pre-title visibility set here.
        bindText(state.title, state.preTitle)
        bindAdsLabel(state.adsLabel, state.kind)
        bindKind(state.kind, state.adsLabel != null)
        // Depends on this.state having been assigned above.
        bindCross()
        bindGrabber(state.hasGrabber)
    }

    private fun bindGrabber(hasGrabber: Boolean) {
        binding.modalHeaderItemGrabber.isVisible = hasGrabber
    }

    private fun bindText(title: String?, preTitle: String?) {
        title?.let { binding.modalHeaderItemTitle.text = it }
        binding.modalHeaderItemTitle.isVisible = title != null
        preTitle?.let { binding.modalHeaderItemPretitle.text = it }
        binding.modalHeaderItemPretitle.isVisible = preTitle != null
    }

    private fun bindKind(kind: ModalHeaderItem.Kind, hasAdsLabel: Boolean) {
        val container = binding.modalHeaderItemKindContainer
        container.setBackgroundColor(kind.background.getColor(context))

        // The result controls the kind container. Simple returns false and hides it, while Button
        // and Image return true and show it.
        container.isVisible = when(kind) {
            is ModalHeaderItem.Kind.Simple -> isBindKindSimple(hasAdsLabel)
            is ModalHeaderItem.Kind.Button -> isBindKindButton(kind.state)
            is ModalHeaderItem.Kind.Image -> isBindKindImage(kind.ratio, kind.imageValue, kind.padding, kind.viewCorner, kind.resizableState)
        }
    }

    private fun isBindKindSimple(hasAdsLabel: Boolean): Boolean {
        binding.modalHeaderItemImgContainer.isVisible = false
        binding.modalHeaderItemSimpleContainer.setPaddingOrSkip(SIMPLE_CONTAINER_PADDINGS)
        setSimpleContainerPaddings(hasAdsLabel)
        return false
    }

    private fun isBindKindButton(state: ButtonNarrowItem.State): Boolean {
        binding.modalHeaderItemImgContainer.isVisible = false
        binding.modalHeaderItemKindContainer.setPaddingOrSkip(BUTTON_KIND_CONTAINER_PADDINGS)
        binding.modalHeaderItemSimpleContainer.setPaddingOrSkip(DpRectPresets.buttonKindSimplePaddings)
        setButtonNarrowVisible(state)
        return true
    }

    private fun isBindKindImage(
        ratio: ModalHeaderItem.Ratio,
        imageValue: ImageValue,
        padding: DpRect,
        corner: ViewCorner,
        resizableState: ResizableState?
    ): Boolean {
        setButtonNarrowVisible(null)
        binding.modalHeaderItemImgContainer.isVisible = true

        binding.modalHeaderItemKindContainer.setPaddingOrSkip(DpRectPresets.imageKindContainerPaddings)

        // The names are swapped relative to the views they read: titleIsVisible holds the
        // pre-title's visibility and preTitleIsVisible holds the title's.
        val titleIsVisible = binding.modalHeaderItemPretitle.isVisible
        val preTitleIsVisible = binding.modalHeaderItemTitle.isVisible

        binding.modalHeaderItemSimpleContainer.setPaddingOrSkip(DpRectPresets.imageKindSimplePaddings)
        // The spacer gets 8dp when the title view is hidden or when both texts are visible, and
        // 0dp when only the title shows.
        binding.modalHeaderItemTitleEmpty.updateLayoutParams { height = DimensionUtils.dpToPx(
            if (preTitleIsVisible.not())
                TITLE_EMPTY_HEIGHT
            else if (preTitleIsVisible && titleIsVisible)
                TITLE_EMPTY_HEIGHT
            else
                TITLE_EMPTY_ZERO
        )}

        (binding.modalHeaderItemImg.layoutParams as? LayoutParams)?.dimensionRatio = ratio.value
        binding.modalHeaderItemImgContainer.setPaddingOrSkip(padding)
        binding.modalHeaderItemImg.updateLayoutParams {
            // With no resizableState both sizes become 0, which ConstraintLayout treats as
            // match-constraint, so the dimensionRatio set above decides the image shape.
            height = resizableState?.height?.value ?: 0
            width = resizableState?.width?.value ?: 0
        }
        corner.resolve(binding.modalHeaderItemImg, 0)
        binding.modalHeaderItemImg.load(imageValue)
        return true
    }

    private fun setButtonNarrowVisible(state: ButtonNarrowItem.State?) {
        state?.let { binding.modalHeaderItemButtonNarrow.bindState(it) }
        binding.modalHeaderItemButtonNarrow.isVisible = state != null
    }

    /**
     * Simple and Button show the label in the simple container, and Image shows it in the kind
     * container. The other view is always hidden.
     */
    private fun bindAdsLabel(adsLabelState: AdsLabelItem.State?, kind: ModalHeaderItem.Kind) {
        when (kind) {
            is ModalHeaderItem.Kind.Simple -> {
                binding.modalHeaderItemKindAds.isVisible = false
                binding.modalHeaderItemSimpleAds.isVisible = adsLabelState != null
            }
            is ModalHeaderItem.Kind.Button -> {
                binding.modalHeaderItemKindAds.isVisible = false
                binding.modalHeaderItemSimpleAds.isVisible = adsLabelState != null
            }
            is ModalHeaderItem.Kind.Image -> {
                binding.modalHeaderItemKindAds.isVisible = adsLabelState != null
                binding.modalHeaderItemSimpleAds.isVisible = false
            }
        }
        // Both label views get the state even though at most one is visible, so neither keeps data
        // from an older bind.
        adsLabelState?.let {
            binding.modalHeaderItemSimpleAds.bindState(it)
            binding.modalHeaderItemKindAds.bindState(it)
        }
    }

    private fun bindCross() {
        val cross = binding.modalHeaderItemClose

        getCrossState()?.let{
            cross.bindState(it)
            cross.isVisible = true
        } ?: run { cross.isVisible = false }
    }

    /**
     * Returns null, which hides the cross, when no state is stored or hasCross is false or null.
     */
    private fun getCrossState(): ButtonClosingItem.State? = if (state?.hasCross == true) crossDefaultState else null

    /**
     * Returns Unit when there is no state or no callback, so a click then does nothing.
     */
    private fun onClickClose() = state?.onClickClose?.invoke() ?: Unit

    private fun setSimpleContainerPaddings(hasAdsLabel: Boolean) {
        val titleIsVisible = binding.modalHeaderItemPretitle.isVisible
        val preTitleIsVisible = binding.modalHeaderItemTitle.isVisible

        // Extra space is only considered when the pre-title view is hidden, and then it equals
        // hasAdsLabel.
        val showAdditionalSpace = if (titleIsVisible) false else hasAdsLabel

        // Example: title visible, pre-title hidden, ads label present gives 4dp, and without the
        // label 0dp. A hidden title, or both texts visible, gives 8dp.
        binding.modalHeaderItemTitleEmpty.updateLayoutParams { height = DimensionUtils.dpToPx(
            if (preTitleIsVisible.not())
                TITLE_EMPTY_HEIGHT
            else if (preTitleIsVisible && titleIsVisible)
                TITLE_EMPTY_HEIGHT
            else
                if (showAdditionalSpace)
                    Dp(4f)
                else
                    Dp(0f)
        )}
    }
}
