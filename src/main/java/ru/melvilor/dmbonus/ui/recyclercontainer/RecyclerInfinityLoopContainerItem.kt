package ru.melvilor.dmbonus.ui.recyclercontainer

import androidx.recyclerview.widget.RecyclerView
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.utils.BasketPadding

/**
 * Groups the state and the view contract of the looping horizontal container.
 */
class RecyclerInfinityLoopContainerItem {

    /**
     * @param id id для [RecyclerItem.provideId]
     * @param recyclerState Если null, состояние адаптера в [RecyclerInfinityLoopContainerItemView.bindState] не обновляется
     * @param recyclerItemDecorations Декорации, добавляемые в [RecyclerView]
     * @param scrollKeeper [ScrollKeeper] Для сохранения позиции прокрутки
     */
    data class State(
        val id: String,
        val dmPadding: BasketPadding,
        val scrollKeeper: ScrollKeeper,
        val shouldAnimateItems: Boolean = true,
        val backgroundColor: Int? = null,
        val recyclerState: List<RecyclerItem>? = null,
        val recyclerItemDecorations: List<RecyclerView.ItemDecoration> = emptyList()
    ): RecyclerItem {
        /**
         * Identity comes only from id. Two states with the same id but different content report
         * the same provideId.
         */
        override fun provideId(): String = id
    }

    interface View {
        fun bindState(state: State)
    }
}
