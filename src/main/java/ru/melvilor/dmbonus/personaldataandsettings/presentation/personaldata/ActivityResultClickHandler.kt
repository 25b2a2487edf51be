package ru.melvilor.dmbonus.personaldataandsettings.presentation.personaldata

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.uikit.button.ButtonItem

/**
 * Обработчик нажатия на кнопку с ожиданием результата от запущенного экрана.
 */
class ActivityResultClickHandler(private val receiver: PersonalDataViewModel) : Function1<ButtonItem.State, Unit> {
    /**
     * Подписывается на результат и запускает запрос в области видимости ViewModel.
     * @param item Состояние кнопки.
     */
    override fun invoke(item: ButtonItem.State) {
        // Subscribing before the request starts means a result published under this key is not
        // missed. Every click subscribes again.
        receiver.exchanger.subscribe("ACTIVITY_FOR_RESULT", GoogleSignInResultObserver(receiver))
        // The request runs in viewModelScope and is cancelled when the ViewModel is cleared.
        receiver.viewModelScope.launch {
            receiver.requestSocialData()
        }
    }
}
