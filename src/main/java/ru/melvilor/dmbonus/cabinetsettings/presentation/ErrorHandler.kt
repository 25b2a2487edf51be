package ru.melvilor.dmbonus.cabinetsettings.presentation

import ru.melvilor.dmbonus.zoo.R

class ErrorHandler(val viewModel: CabinetSettingsViewModel) : (Throwable) -> Unit {

    override fun invoke(it: Throwable) {
        // возращаем состояние кнопок, если что-то пошло не так
        viewModel.subscriptionsCache = viewModel.subscriptions
        viewModel.rebuildItems()

        // показываем сообщение о недоступности действия
        viewModel.navDialog.showToast(viewModel.resManager.getString(R.string.general_error))
    }
}
