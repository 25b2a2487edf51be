/*
 * Binds gift-list emissions to the information fragment while the owner is at least at minState.
 * Each emission pairs an optional item list with an optional bottom loading state, and these go to
 * mainAdapter and bottomLoadingAdapter. Whether each part is null decides whether the recycler
 * view and the bottom panel are visible. The first time the panel appears with zero height, a 400
 * ms ValueAnimator slides it to a computed offset.
 */
package ru.melvilor.dmbonus.bonus.presentation.information

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.melvilor.recycli.adapters.InfinityState
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.bonus.presentation.information.utils.AnimatorCleanupListener
import ru.melvilor.dmbonus.bonus.presentation.information.utils.TranslationAnimatorListener
import ru.melvilor.dmbonus.bonus.ui.BonusCardGiftItem
import kotlinx.coroutines.flow.Flow

class GiftListCollector(
    private val lifecycleOwner: LifecycleOwner,
    private val minState: Lifecycle.State,
    private val flow: Flow<Pair<List<RecyclerItem>?, InfinityState?>>,
    private val fragment: BonusCardInformationFragment,
) {

    suspend fun collect() {
        lifecycleOwner.repeatOnLifecycle(minState) {
            flow.collect { (items, bottomState) ->
                with(fragment) {
                    // A null list leaves the adapter's previous content bound and only hides the
                    // recycler view.
                    items?.let { mainAdapter?.bindState(it) }

                    binding.recyclerView.isVisible = items != null

                    // The fade restarts from alpha 0 on every non-null list, including a repeat of
                    // the same list.
                    if (binding.recyclerView.isVisible) {
                        ObjectAnimator
                            .ofFloat(binding.recyclerView, "alpha", 0f, 1f)
                            .setDuration(400)
                            .start()
                    }

                    bottomState?.let { bottomLoadingAdapter?.bindState(it) }

                    bottomBinding?.let { binding ->
                        // Плавно раскрываем нижнюю панель, если она видима и ещё не имеет высоты
                        binding.rootView.isVisible = bottomState != null
                        // A zero height means the panel has no size yet, so this check keeps the
                        // reveal from running again once the panel has a size.
                        if (binding.rootView.isVisible && binding.rootView.height == 0) {
                            val realPeekHeight = (BonusCardInformationFragment.PEEK_HEIGHT - BonusCardInformationFragment.TOP_PADDING)
                            // originalOffset is non-null only when the list holds a
                            // BonusCardGiftItem.State. In that case the target is realPeekHeight
                            // minus SELECTOR_TOP_OFFSET, and otherwise it is realPeekHeight.
                            // Example: with PEEK_HEIGHT 300, TOP_PADDING 20 and
                            // SELECTOR_TOP_OFFSET 50, the target is 230 with a State item and 280
                            // without one.
                            val originalOffset = items?.firstOrNull { it is BonusCardGiftItem.State }?.let { realPeekHeight }
                            val targetOffset = (originalOffset?.let { it - BonusCardInformationFragment.SELECTOR_TOP_OFFSET }
                                ?: realPeekHeight).toFloat()

                            val listener = BonusCardScrollListener(this@with)
                            val animator = ValueAnimator
                                .ofFloat(0f, targetOffset)
                                .setDuration(400)
                                .apply {
                                    val translationAnimatorListener = TranslationAnimatorListener(binding.rootView, targetOffset, listener)
                                    addUpdateListener(translationAnimatorListener)
                                    addListener(
                                        AnimatorCleanupListener(
                                            this,
                                            translationAnimatorListener
                                        )
                                    )
                                }
                            animator.start()
                        }
                    }
                }
            }
        }
    }
}
