/*
 * Defines the contract for a browser page screen: the view draws whatever State it is given, and
 * the view model can be asked to reload. Every State carries a title, an optional url and html,
 * and a RequestState of the matching kind.
 */
package ru.melvilor.dmbonus.presentation.browserpage

import ru.melvilor.dmbonus.ui.progresserror.RequestState

interface BrowserPage {

    /**
     * Тип окна
     */
    enum class Type {
        REGULAR,
        SHOPS_MAP,
        DELIVERY,
        WRITE_REVIEW,
        FEEDBACK
    }

    /**
     * Стейты окна
     */
    sealed class State {

        data class Loading(
            val title: String,
            val url: String?,
            val html: String?,
            val progressState: RequestState.Progress
        ): State()

        /**
         * Loaded and Idle both hold RequestState.Idle, so only the class tells them apart.
         */
        data class Loaded(
            val title: String,
            val url: String?,
            val html: String?,
            val progressState: RequestState.Idle
        ): State()

        data class Error(
            val title: String,
            val url: String?,
            val html: String?,
            val progressState: RequestState.Error
        ): State()

        data class Idle(
            val title: String,
            val url: String?,
            val html: String?,
            val progressState: RequestState.Idle
        ): State()

    }

    /**
     * ViewModel
     */
    interface ViewModel {

        /**
         * Обновление контента
         */
        fun reload()

    }

    /**
     * Вью
     */
    interface View {

        /**
         * Установка состояния
         */
        fun bindState(state: State)

    }

}
