package ru.melvilor.dmbonus.uikit.pin.pickup

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.R
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.uikit.base.token.ColorToken
import ru.melvilor.dmbonus.uikit.pin.PinItem

/**
 * Kind picks the pin's icon and base colour, and Status picks a state colour. The default status,
 * Custom(), has a null backgroundColor, just like Available, so neither adds a state colour. Kind
 * has no default and must always be passed.
 */
class PinPickupItem : PinItem {

    /**
     * Данные для иконки доставки самовывозом
     *
     * @property id уникальный идентификатор для распознавания элемента в списке
     * @property kind тип пина
     * @property status состояние пина
     * @property isSelected признак наличия выделения пина
     * @property isFavorite признак выбора пина в качестве избранного
     */
    data class State(
        val id: String,
        val kind: Kind,
        val status: Status = Status.Custom(),
        val isSelected: Boolean,
        val isFavorite: Boolean
    ) : RecyclerItem {
        /**
         * The id is the pin's identity in the list and must be unique among the pins shown
         * together.
         */
        override fun provideId(): String = id

        override fun withView(): Class<*>? = null
    }

    /** Тип пина в карте самовывоза */
    sealed interface Kind {
        /**
         * Пин пвз либо постамата
         */
        data object Pvz : Kind

        /**
         * Пин магазина
         *
         * @property condition тип магазина
         */
        data class Shop(
            val condition: Condition
        ) : Kind {
            /**
             * DM and DMMini share one background colour and differ only by icon, while ZOO has its
             * own colour. Custom is the only condition built per instance. As a data class, two
             * Custom values are equal when both icon and colour match. The members are open so
             * Custom can redeclare them as its own constructor properties.
             */
            sealed class Condition(
                open val icon: ImageValue,
                open val backgroundColor: ColorValue,
            ) {
                /**
                 * Магазин формата DM
                 */
                data object DM : Condition(
                    icon = ImageValue.Res(R.drawable.ic_ship_melvilor_store_invert),
                    backgroundColor = ColorToken.Common.DM.normal
                )

                /**
                 * Магазин формата DMMini
                 */
                data object DMMini : Condition(
                    icon = ImageValue.Res(R.drawable.ic_ship_detmirmini_store_invert),
                    backgroundColor = ColorToken.Common.DM.normal
                )

                /**
                 * Магазин формата ZOO
                 */
                data object ZOO : Condition(
                    icon = ImageValue.Res(R.drawable.ic_ship_zoozavr_store_invert),
                    backgroundColor = ColorToken.Common.ZOO.normal
                )

                /**
                 * Другой магазин
                 */
                data class Custom(
                    override val icon: ImageValue,
                    override val backgroundColor: ColorValue
                ) : Condition(icon = icon, backgroundColor = backgroundColor)
            }
        }
    }

    /**
     * Текущее состояние пина самовывоза
     *
     * @property backgroundColor цвет фона пина для текущего состояния
     */
    sealed class Status(
        open val backgroundColor: ColorValue? = null
    ) {
        /** Обычное доступное состояние */
        data object Available : Status(
            backgroundColor = null
        )

        /** Элемент частично доступен */
        data object PartlyAvailable : Status(
            backgroundColor = ColorToken.Note.light2
        )

        /** Элемент не доступен */
        data object Unavailable : Status(
            backgroundColor = ColorToken.Base.light2
        )

        /**
         * Элемент, состояние которого необходимо задавать отдельным цветом фона
         *
         * @property backgroundColor цвет фона пина для текущего состояния
         */
        data class Custom(
            override val backgroundColor: ColorValue? = null
        ) : Status(backgroundColor = backgroundColor)
    }

    interface View {
        fun bindState(state: State)
    }
}
