package ru.melvilor.dmbonus.uikit.rating

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.uikit.TextStyleValue
import ru.melvilor.dmbonus.uikit.UikitComponentVersion
import ru.melvilor.dmbonus.uikit.base.token.ColorToken
import ru.melvilor.dmbonus.uikit.plus
import ru.melvilor.dmbonus.zoo.R

@UikitComponentVersion("1.4")
class RatingItem {

    /**
     * Being a data class, equality also covers the callbacks. Two states that differ only in a new
     * lambda instance are not equal.
     */
    data class State(

        /**
         * id элемента UiKit компонента
         */
        val id: String,
        /**
         * Размер элемента. Есть большой, средний и маленький размер в зависимости от использования
         */
        val size: Size = Size.MEDIUM,
        /**
         * Тип элемента. Есть классический полный рейтинг, и компактный с одной звездой
         */
        val type: Type = Type.FULL,
        /**
         * Значение рейтинга. Используется как для классического рейтинга, так и для компактного
         */
        val value: Float = 0f,
        /**
         * Стиль текста, который будет использоваться в компактном рейтинге
         */
        val compactTextAppearance: TextStyleValue = TextStyleValue.Res(R.style.Bold_70B) + ColorToken.Text.primary,
        /**
         * Шаг изменения рейтинга, используется для клсического рейтинга
         */
        val stepSize: Float = DEFAULT_STEP_SIZE,
        /**
         * Флаг индикации рейтинга. Если true, то в рейтинг нельзя изменить только отображать
         */
        val isIndicator: Boolean = true,
        /**
         * Коллбэк изменения рейтинга. Используется только при [isIndicator] == false для обратной связи
         */
        val onChangeRating: ((State) -> Unit)? = null,
        /**
         * Коллбэк клика по элементу
         */
        val onClick: ((State) -> Unit)? = null,
    ) : RecyclerItem {
        override fun provideId(): String = id

        override fun withView(): Class<out Any>? = null
    }

    enum class Size {
        LARGE,
        MEDIUM,
        SMALL
    }

    enum class Type {
        FULL,
        COMPACT
    }

    interface View {

        fun bindState(state: State)
    }

    private companion object {
        /**
         * This is the default step for the full rating. With 0.1 a user-set value moves in tenths,
         * for example from 3.7 to 3.8.
         */
        const val DEFAULT_STEP_SIZE: Float = 0.1f
    }
}
