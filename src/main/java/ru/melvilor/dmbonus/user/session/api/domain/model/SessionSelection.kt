package ru.melvilor.dmbonus.user.session.api.domain.model

/**
 * Описывает выборку сессий, к которой применяется действие.
 *
 * [AllSessions] — применяется ко всем сессиям без фильтрации.
 * [SessionIdList] — содержит конкретные идентификаторы сессий.
 * [SingleSessionId] — удобная обёртка для случая, когда выбрана единственная сессия.
 */
sealed interface SessionSelection {
    /**
     * These are plain classes, so two selections with the same ids are not equal.
     */
    class SingleSessionId(val sessionId: String) : SessionSelection
    /**
     * The list is not checked, so it may be empty.
     */
    class SessionIdList(val sessionIds: List<String>) : SessionSelection
    object AllSessions : SessionSelection
}
