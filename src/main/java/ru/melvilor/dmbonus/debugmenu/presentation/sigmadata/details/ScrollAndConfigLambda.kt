/*
 * Holds three single-argument lambda bodies in one class, and switchingId selects the branch at
 * call time. Id 0 produces a value for a list entry from its experiment model. Id 1 reacts to a
 * boolean by scheduling a scroll of the order-problems screen. Every other id fills a demo builder
 * with switches and a radio group for a modal header delegate. Receiver and argument are cast
 * unchecked, so passing the wrong types for the chosen id throws.
 */
package ru.melvilor.dmbonus.debugmenu.presentation.sigmadata.details

import ru.melvilor.dmbonus.debugmenu.api.model.SigmaExperimentDataModel
import ru.melvilor.dmbonus.orderdetail.presentation.problems.OrderProblemsFragment
import ru.melvilor.dmbonus.orderdetail.presentation.problems.ScrollToBottomRunnable
import ru.melvilor.dmbonus.uidemo.delegate.ModalHeaderDemoDelegate
import ru.melvilor.dmbonus.uidemo.delegate.base.DelegateBuilder
import ru.melvilor.dmbonus.uidemo.utils.toLabeledItems
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.base.TextValueState
import ru.melvilor.dmbonus.uikit.base.corner.ViewCorner
import ru.melvilor.dmbonus.uikit.buttonnarrow.ButtonNarrowItem
import ru.melvilor.dmbonus.uikit.modalheader.ModalHeaderItem
import ru.melvilor.dmbonus.utils.DpRectPresets

/** Shared body of several single-argument lambdas; [switchingId] selects which one runs. */
class ScrollAndConfigLambda(private val receiver: Any?, private val switchingId: Int) :
    (Any?) -> Any? {

    override fun invoke(arg: Any?): Any? =
        when (switchingId) {
            // Receiver is a list of SigmaExperimentDataModel and arg is an index. The result is
            // built with + from that model's experimentKey and groupIndex.
            0 -> {
                val list = receiver as List<*>
                val index = arg as Int
                (list[index] as SigmaExperimentDataModel).experimentKey + (list[index] as SigmaExperimentDataModel).groupIndex
            }
            1 -> {
                val fragment = receiver as OrderProblemsFragment
                // A false argument does nothing.
                if (arg as Boolean) {
                    // The scroll runnable is posted 200 ms later instead of running at once. If
                    // scrollView is null, nothing is posted.
                    fragment.scrollView?.let { scrollView ->
                        scrollView.postDelayed(ScrollToBottomRunnable(scrollView), 200L)
                    }
                }
                Unit
            }
            else -> {
                // Ids other than 0 and 1 reach this branch.
                val delegate = receiver as ModalHeaderDemoDelegate
                with(arg as DelegateBuilder) {
                    addSwitchDefaults(delegate::title)
                    // The second reference is the change callback for the pretitle switch.
                    // hasAdsLabel below is paired with its own callback the same way.
                    addSwitchDefaults(delegate::pretitle, delegate::onChangeIsPreTitle)
                    addSwitchDefaults(delegate::hasGrabber)
                    addSwitchDefaults(delegate::hasCross)
                    addSwitchDefaults(delegate::hasAdsLabel, delegate::onChangeIsAdsLabel)
                    // The radio group is bound to delegate::kind. Its three options are Simple, a
                    // large primary narrow button, and an image with a 5:2 ratio and 20 dp
                    // corners. toLabeledItems turns them into labeled choices.
                    addRadioGroup(
                        delegate::kind,
                        coil.compose.g(1),
                        listOf(
                            ModalHeaderItem.Kind.Simple,
                            ModalHeaderItem.Kind.Button(
                                ButtonNarrowItem.State(
                                    id = "modal_header_item_button_narrow",
                                    buttonTitle = TextValueState("Button"),
                                    fill = ButtonNarrowItem.Fill.PRIMARY,
                                    size = ButtonNarrowItem.Size.LARGE
                                )
                            ),
                            ModalHeaderItem.Kind.Image(
                                url = ImageValue.Url("https://avatars.mds.yandex.net/i?id=ad8517c2ad38f9b6016cab2c6bf22694_l-5277036-images-thumbs&n=13"),
                                ratio = ModalHeaderItem.Ratio.ASPECT_5_2,
                                cornerEntity = ViewCorner.allSimpleCorner(ViewDimension.Dp(20)),
                                content = DpRectPresets.presetRect080
                            )
                        ).toLabeledItems()
                    )
                }
                Unit
            }
        }
}
