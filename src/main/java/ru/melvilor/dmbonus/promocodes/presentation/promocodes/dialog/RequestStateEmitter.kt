/*
 * Applies each request state to the dialog: the loading view takes the state and shows only during
 * progress, and the promo-code box shows only otherwise.
 */
package ru.melvilor.dmbonus.promocodes.presentation.promocodes.dialog

import androidx.core.view.isVisible
import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.ui.progresserror.RequestState

internal class RequestStateEmitter(
    private val dialog: NewPromocodeInfoDialog,
) : FlowCollector<RequestState> {
    override suspend fun emit(value: RequestState) {
        dialog.binding.apply {
            promocodeInfoLoading.bindState(value)

            promocodeInfoLoading.isVisible = value.isProgress()
            promocodeInfoBox.isVisible = !value.isProgress()

            // После того, как список будет отрисован, его высоту нужно пересчитать для корректной анимации BottomSheet'а
            if (!value.isProgress()) {
                // Every non-progress state posts a fresh animator, and this refers to the binding,
                // the receiver of apply.
                promocodeInfoRv.post(BottomSheetHeightAnimator(dialog, this))
            }
        }
    }
}
