package ru.melvilor.dmbonus.basepresentation

/** A one-time event a state view model sends to its screen (a toast, ...). */
interface UiEvent
