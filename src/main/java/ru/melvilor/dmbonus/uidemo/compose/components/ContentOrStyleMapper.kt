package ru.melvilor.dmbonus.uidemo.compose.components

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import ru.melvilor.dmbonus.uikit.switchItem.style.ExpressStyle
import androidx.compose.runtime.MutableIntState

/**
 * Общий обработчик двух видов: при kind == 0 добавляет элемент в список настроек демо,
 * иначе вызывает ExpressStyle.loadThumbDrawable с контекстом из payload.
 */
class ContentOrStyleMapper(private val payload: Any, private val kind: Int) : (Any?) -> Any? {
    /**
     * Kind 0 expects an a2 payload and a LazyListScope argument. Any other kind expects a Context
     * payload and an Int?. A mismatch throws ClassCastException.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> { val state = payload as MutableIntState; (p1 as LazyListScope).item {
                    StepperButtonsItem(state = state)
                } }
        else -> ExpressStyle.loadThumbDrawable(payload as Context, p1 as Int?)
    }
}
