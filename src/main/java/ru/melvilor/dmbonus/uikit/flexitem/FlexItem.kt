package ru.melvilor.dmbonus.uikit.flexitem

import android.content.Context
import com.melvilor.recycli.adapters.RecyclerItem

/**
 * Item для [FlexboxLayoutManager]
 *
 */
class FlexItem {

    /**
     * Implemented by FlexItemView.
     */
    interface View {

        fun bindState(state: State)
    }

    /**
     * Параметры для инициализации элемента
     *
     * @param id - идентификатор (см. [RecyclerItem])
     * @param innerState - state для внутреннего содержимого, должен полностью описывать данное состояния и попадать в [areContentsTheSame]
     * @param onCreateView - внутренний элемент
     * @param onBindState - функция привязки данных к внутреннему View
     */
    data class State(
        val id: String,
        val innerState: Any,
        val onCreateView: (Context) -> android.view.View,
        val onBindState: (android.view.View) -> Unit,
    ) : RecyclerItem {

        /**
         * The id is the item's identity for the list. innerState and both lambdas also take part
         * in State equality.
         */
        override fun provideId(): String = id

        override fun withView(): Class<out Any>? = null
    }
}
