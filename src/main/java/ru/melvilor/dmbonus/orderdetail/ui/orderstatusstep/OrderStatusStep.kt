package ru.melvilor.dmbonus.orderdetail.ui.orderstatusstep

import androidx.compose.ui.unit.DpRect

import com.melvilor.recycli.adapters.RecyclerItem

import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.zoo.R

class OrderStatusStep {

    /** Отрисовка компонента. */
    interface View {
        /**
         * @param state Описание одного шага [OrderStatusStep.State].
         */
        fun bindState(state: OrderStatusStep.State)
    }

    /**
     * Описание одного шага.
     *
     * @property[title] Заголовок/планируемое значение.
     * @property[style] Стилизация в зависимости от пройденности шага (завершен/текущий/не пройден).
     * @property[isLastStep] Признак, что это последний шаг, тогда линия снизу не отображается.
     * @property[dmPadding] Отступы.
     */
    data class State(
        val title: String,
        val style: Style,
        val isLastStep: Boolean,
        val dmPadding: DpRect,
    ) : RecyclerItem {

        /**
         * The title doubles as the list item id, so steps shown in one list need distinct titles
         * to be told apart.
         */
        override fun provideId(): String = title

        override fun withView(): Class<out Any>? = null

        /**
         * Информация по стилизации.
         *
         * @property[color] Цвет кружка под пронумерованный шаг.
         */
        sealed interface Style {

            /**
             * Tints the circle behind the step; only Current takes it from the caller, the other
             * styles fix it.
             */
            val color: ColorValue

            val bullet: Bullet

            val titleStyle: Title

            /** Завершенный шаг. */
            data object Completed : Style {
                /**
                 * A completed step shows an icon instead of its number and a small title.
                 */
                override val color: ColorValue = ColorValue.Res(R.color.nice_normal)
                override val bullet: Bullet = Bullet.Icon
                override val titleStyle: Title = Title.Small
            }

            /** Текущий шаг.
             *
             * @property[stepNumber] Номер шага.
             */
            data class Current(
                override val color: ColorValue,
                val stepNumber: Int,
            ) : Style {
                /**
                 * The number is shown as text in the circle, e.g. stepNumber 3 gives "3".
                 */
                override val bullet: Bullet = Bullet.Text(value = stepNumber.toString())
                /**
                 * Only the current step gets the big title; every other style uses Small.
                 */
                override val titleStyle: Title = Title.Big
            }

            /**
             * Незавершеный шаг.
             *
             * @property[stepNumber] Номер шага.
             */
            data class Uncompleted(val stepNumber: Int) : Style {
                /**
                 * An uncompleted step keeps its number but uses a fixed light color.
                 */
                override val color: ColorValue = ColorValue.Res(R.color.base_light1)
                override val bullet: Bullet = Bullet.Text(value = stepNumber.toString())
                override val titleStyle: Title = Title.Small
            }
        }

        /** Информация по стилизации заголовка. */
        sealed interface Title {

            /** Большой заголовок. */
            data object Big : Title

            /** Маленький заголовок. */
            data object Small : Title
        }

        /**
         * Информация по содержимому кружка у шага.
         */
        sealed interface Bullet {

            /** В кружке нумерованный шаг. */
            data class Text(val value: String) : Bullet

            /** В кружке указывается иконка пройденности шага. */
            data object Icon : Bullet
        }
    }
}
