package ru.melvilor.dmbonus.uikit.textfield

import android.text.InputType
import android.view.inputmethod.EditorInfo
import androidx.compose.ui.unit.DpRect
import com.redmadrobot.inputmask.model.Notation
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.R
import ru.melvilor.dmbonus.uikit.base.BaseListState
import ru.melvilor.dmbonus.uikit.base.BaseListView
import ru.melvilor.dmbonus.uikit.base.IconForButton
import ru.melvilor.dmbonus.uikit.base.WidgetState
import ru.melvilor.dmbonus.uikit.base.modifier.Modifier
import ru.melvilor.dmbonus.uikit.textfield.tokens.TextFieldItemFill
import ru.melvilor.dmbonus.uikit.textfield.tokens.TextFieldItemSize

/**
 * Декларативная реализация поля ввода.
 */
class TextFieldItem {

    /**
     * value and widgetState are var, and both are part of this data class's equals and hashCode.
     * Changing either one in place therefore changes how the State compares and hashes. The
     * callback fields also take part in equals, and lambdas compare by reference. So two States
     * built with freshly created lambdas are never equal, even when every other field matches.
     */
    data class State(
        val id: String,
        /**
         * Значение поля ввода
         */
        var value: String? = null,
        /**
         * Событие на уведомление финального значения, которое лежит в поле ввода
         */
        val onValueFilled: ((String, String) -> Unit)? = null,
        /**
         * Событие завершение ввода в EditText.
         * Завершение - конец ввода и скрытие клавиатуры (IME.actionDone)
         * Не завершение - ввод продолжается
         */
        val onValueChanged: ((Boolean, String, String) -> Unit)? = null,
        /**
         * Событие нажатия кнопки на клавиатуре
         */
        val keyboardBtnClicked: (() -> Unit)? = null,
        /**
         * Нужно ли в конце убирать клавиатуру при снятии фокуса
         */
        val isHideKeyboardAfterCleanFocus: Boolean = false,
        /**
         * Нужно ли закрывать клавиатуру при обработке кнопки на клавиатуре
         */
        val isHideKeyboardAtKeyboardBtnClicked: Boolean = false,
        /**
         * Событие фокуса на поле ввода
         */
        val onFocusChange: ((Boolean) -> Unit)? = null,
        /**
         * Можно ли переводить фокус ввода на нажатие. На true переведет сразу же, на false - по большому клику
         */
        val isFocusable: Boolean = true,
        /**
         * Нужно ли убирать фокус при нажатии кнопки Done
         */
        val isRemoveFocusAtKeyboardBtnClicked: Boolean = true,
        /**
         * нужно ли handle события нажатия клавиш клавиатуры после нажатия Ok
         */
        val isConsumedEditorAction: Boolean = false,
        /**
         * Событие нажатия на поле ввода
         */
        val editTextClicked: (() -> Unit)? = null,
        /**
         * Событие нажатия на все состояние поля ввода, за исключением контентной части в дисейбле
         */
        val disableOnClicked: (() -> Unit)? = null,
        /**
         * Состояние загрузки
         */
        val isLoading: Boolean = false,
        /**
         * Описание ошибки
         */
        val errorText: String? = null,
        /**
         * RedMadRobotMask
         */
        val mask: Mask? = null,
        /**
         * Нужно ли устанавливать whitespace в IntegerMask
         */
        val needDefaultIntegerWhitespaces: Boolean = false,
        /**
         * Максимальное число символов, допустимое к вводу.
         */
        val maxSymbols: Int? = null,
        /**
         * Label
         */
        val label: String,
        /**
         * Тип поля ввода.
         * По умолчанию TYPE_CLASS_TEXT.
         */
        val inputType: Int = InputType.TYPE_CLASS_TEXT,
        val ime: Int = EditorInfo.IME_ACTION_NONE,
        /**
         * Высота поля ввода
         */
        val size: TextFieldItemSize,
        /**
         * Заливка и обводка поля ввода
         */
        val fill: TextFieldItemFill,
        val isFocusCross: Boolean = true,
        /**
         * Иконка слева внутри поля ввода
         */
        val leadingIcon: Int? = null,
        /**
         * Иконка справа внутри поля ввода
         */
        val trailingIcon: IconForButton? = null,
        /**
         * Иконка очистки справа внутри поля ввода
         */
        val clearIcon: ClearIcon = ClearIcon(),
        /**
         * Изначальный фокус поля ввода
         */
        val focusOnAppear: Boolean = false,
        /**
         * Необходимо снять фокус с поля
         */
        val isNeedClearFocus: Boolean = false,
        /**
         * Необходимо установить фокус на поле
         */
        val isNeedSetFocus: Boolean = false,
        /**
         * Необходимо включить счетчик символов. Должно быть всегда задано и изменное до начального рендера, иначе не обновится
         */
        val isCounterEnabled: Boolean = false,
        /**
         * Для корректной работы с [isCounterEnabled], т.к. счетчик регистрирует фокус несколько раз
         */
        val isFocusCount: Int = 0,
        /**
         * Отбивка вокруг таргета
         */
        val paddings: DpRect? = null,
        /**
         * Делает текст серым всегда при isEnabled = true
         */
        val isTextGrey: Boolean = false,
        /**
         * Убирает изначальный ноль
         */
        val isNoLeadingZero: Boolean = false,
        val modifier: Modifier? = null,
        override val margins: DpRect? = null,
        /**
         * Текущее состояние
         */
        override var widgetState: WidgetState = WidgetState.ENABLED,
    ) : BaseListState {

        // The id supplied through BaseListState is the id field alone. Two States with the same id
        // can still be unequal because equals covers every field.
        override fun provideId() = id
    }

    interface View : BaseListView<State>

    /**
     * With all defaults, the icon is the ic_24_cross drawable, there is no click action, and the
     * behaviour is ADDITIONAL.
     */
    data class ClearIcon(
        val imageValue: ImageValue = ImageValue.Res(R.drawable.ic_24_cross),
        val clickAction: (() -> Unit)? = null,
        val clickBehaviour: ClickBehaviour = ClickBehaviour.ADDITIONAL,
        val isEnabledWhenFocus: Boolean = true,
    )

    /**
     * Every field is optional, so a Mask built with no arguments is still a non-null value whose
     * regex and startSymbols are null.
     */
    data class Mask(
        val regex: String? = null,
        val startSymbols: String? = null,
        val customNotations: Notation? = null,
        val rightToLeft: Boolean = false,
        val isPhoneMask: Boolean = false
    )

    /**
     * A Kotlin enum's ordinal follows declaration order. Reordering these entries changes ordinal
     * and the order of values().
     */
    enum class ClickBehaviour {
        OVERRIDE,
        ADDITIONAL
    }
}
