package ru.melvilor.dmbonus.raffle.battlepass.ui.behavior

import android.graphics.Rect
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melvilor.recycli.adapters.RecyclerAdapter
import ru.melvilor.dmbonus.ext.doOnLaidOut
import ru.melvilor.dmbonus.raffle.battlepass.utils.AlphaAnimatorListener
import ru.melvilor.dmbonus.uikit.button.ButtonItemView
import ru.melvilor.dmbonus.utils.ScreenUtils

/**
 * Класс поведения [CoordinatorLayout] для [ButtonItemView], который описывает
 * его взаимодействие с другим [View] - [RecyclerView].
 *
 * Когда приз находится в видимой области экрана, то [ButtonItemView] скрывается анимированно,
 * иначе показывается анимированно (в случае если он был скрыт)
 */
class BattlePassPrizeButtonBehavior :
    /**
     * Класс поведения для [ButtonItemView]
     */
    CoordinatorLayout.Behavior<ButtonItemView>() {

    /**
     * Хранит слушатель скроллинга для [RecyclerView]
     */
    private var scrollListener: VisibilityScrollListener? = null

    private var lastTargetAlpha: Float? = null

    /**
     * Видимая область экрана
     */
    private val visibleArea = Rect(
        0,
        0,
        ScreenUtils.getScreenWidth(),
        ScreenUtils.getScreenHeight(),
    )

    /**
     * Если [dependency] является [RecyclerView], то добавляем к нему слушатель скроллинга,
     * который описывает поведение [child] ( [ButtonItemView])
     * @see VisibilityScrollListener.onScrollStateChanged
     *
     * @param parent [CoordinatorLayout]
     * @param child [ButtonItemView]
     * @param dependency [RecyclerView]
     */
    override fun layoutDependsOn(parent: CoordinatorLayout, child: ButtonItemView, dependency: View): Boolean {
        when (dependency) {
            is RecyclerView -> {
                // layoutDependsOn may be called many times. The one listener instance is removed
                // and re-added so it is never attached twice.
                scrollListener?.let { dependency.removeOnScrollListener(it) }
                val visibilityScrollListener = scrollListener ?: VisibilityScrollListener(
                    anchorView = child,
                )
                scrollListener = visibilityScrollListener
                dependency.addOnScrollListener(visibilityScrollListener)
                // Returning true makes CoordinatorLayout call onDependentViewChanged whenever this
                // RecyclerView changes.
                return true
            }

            else -> return false
        }
    }

    /**
     * Если [target] является [RecyclerView], то изменяем
     * alpha для [child], в зависимости от видимости приза.
     *
     * Если приз находится в области видимости, то делаем alpha 0, иначе 1
     *
     * @param parent [CoordinatorLayout]
     * @param child [ButtonItemView]
     * @param target [RecyclerView]
     */
    override fun onDependentViewChanged(parent: CoordinatorLayout, child: ButtonItemView, target: View): Boolean {
        when (target) {
            is RecyclerView -> {
                // This is evaluated as if scrolling were idle, because updatePrizeButtonAlpha does
                // nothing in any other state.
                doOnLaidOut {
                    updatePrizeButtonAlpha(
                        instance = this,
                        newState = RecyclerView.SCROLL_STATE_IDLE,
                        recyclerView = target,
                        anchorView = child
                    )
                }
            }

            else -> return false
        }
        return true
    }

    /**
     * Слушатель состояние [RecyclerView], который анимированно показывает/скрывает [anchorView]
     * в зависимости от видимости приза.
     *
     * @property anchorView View, над которым нужно управлять видимостью/невидимостью.
     */
    inner class VisibilityScrollListener(
        private val anchorView: View
    ) : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(target: RecyclerView, newState: Int) {
            updatePrizeButtonAlpha(
                instance = this@BattlePassPrizeButtonBehavior,
                newState = newState,
                recyclerView = target,
                anchorView = anchorView
            )
        }
    }

    /**
     * The behavior instance is passed in explicitly, so the scroll listener and
     * onDependentViewChanged share the same visibleArea.
     */
    private companion object {
        /**
         * Обновляет видимость View при изменении состояния прокрутки RecyclerView.
         * Метод проверяет текущие полностью видимые элементы RecyclerView, ищет WinnerPrizeItem
         * и управляет видимостью кнопки в зависимости от того, находится ли приз в видимой области экрана.
         *
         * @param instance Экземпляр BattlePassPrizeButtonBehavior, содержащий логику управления видимостью
         * @param newState Новое состояние прокручиваемого RecyclerView, видимость обновляется только
         *                в состоянии покоя
         * @param recyclerView RecyclerView, состояние которого изменилось. Используется для определения
         *                    видимых элементов и доступа к менеджеру компоновки
         * @param anchorView Объект, видимость которого управляется в зависимости от положения приза.
         *                  Alpha значение этого объекта будет изменено в зависимости от видимости WinnerPrizeItem
         */
        fun updatePrizeButtonAlpha(
            instance: BattlePassPrizeButtonBehavior,
            newState: Int,
            recyclerView: RecyclerView,
            anchorView: View
        ) {
            with(instance) {
                // Alpha changes only once scrolling has stopped, so the button does not flicker
                // while dragging or settling.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val layoutManager = recyclerView.layoutManager as? GridLayoutManager
                    val adapter = recyclerView.adapter as? RecyclerAdapter
                    val firstPosition = layoutManager?.findFirstCompletelyVisibleItemPosition() ?: 0
                    val lastPosition = layoutManager?.findLastCompletelyVisibleItemPosition() ?: 0
                    // The prize counts as visible only if it is among the completely visible
                    // positions and its view bounds lie inside the screen-sized rect. NO_POSITION
                    // entries and non-prize items are dropped.
                    val isViewWithPrizeVisible = (firstPosition..lastPosition).asSequence()
                        .filter { position -> position != RecyclerView.NO_POSITION }
                        .filter { position ->
                            when (adapter?.getItemOrNull(position)) {
                                is WinnerPrizeItem -> true
                                else -> false
                            }
                        }
                        .mapNotNull { position -> layoutManager?.findViewByPosition(position) }
                        .map { view -> Rect(view.left, view.top, view.right, view.bottom) }
                        .any(visibleArea::contains)
                    // The prize on screen hides the button (alpha 0). Otherwise the button is
                    // shown (alpha 1).
                    val targetAlpha = if (isViewWithPrizeVisible) 0f else 1f
                    // Skip when the button already has the target alpha, so repeated idle events
                    // do not restart a finished fade.
                    if (targetAlpha == (lastTargetAlpha ?: anchorView.alpha)) return
                    lastTargetAlpha = targetAlpha
                    anchorView.apply {
                        // Cancel any running fade first, so an opposite animation does not keep
                        // running against the new one.
                        animate().cancel()
                        animate().alpha(targetAlpha)
                            .setListener(AlphaAnimatorListener(targetAlpha, this))
                            .start()
                    }
                }
            }
        }
    }
}
