package ru.melvilor.dmbonus.nav.core

import androidx.fragment.app.Fragment
import java.util.LinkedList
import ru.melvilor.dmbonus.MainActivity

/**
 * Контроллер для видимого стека навигации
 */
interface NavStackController {

    /**
     * Текущий фрагмент
     */
    fun getCurrentFragment(): Fragment?

    /**
     * Стек идентификаторов ранее выбранных разделов нижней навигации
     */
    fun getBackStack(): LinkedList<Int>

    /**
     * Помагает понять, можно ли вернуться назад из данной мультистековой навигации.
     */
    fun canGoBack(): Boolean

    /**
     * Позволяет закрыть текущий фрагмент в видимом стеке
     */
    fun pop(): Boolean

    /**
     * Перейти на глобальную навигацию со стоком
     */
    fun navigateToGlobal(inclusive: Boolean)

    /**
     * Обработка нажатия на кнопку Back
     * @return флаг указывающий, что навигация перемещается назад
     */
    fun handleBackPress(): Boolean

    /**
     * Приаттачить навигационный провайдер
     */
    fun attachProvider(navProvider: MainActivity)

    /**
     * Отвязать навигационный провайдер
     */
    fun detachProvider(navProvider: MainActivity)
}
