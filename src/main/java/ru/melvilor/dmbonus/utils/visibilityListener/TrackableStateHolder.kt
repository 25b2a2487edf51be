package ru.melvilor.dmbonus.utils.visibilityListener

/**
 * Хранит состояние [ViewState] отслеживания видимости
 */
interface TrackableStateHolder {
    /**
     * Nullable and writable, so the tracker can both set and clear the state.
     */
    var trackableState: ViewState?
}
