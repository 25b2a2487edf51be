/*
 * Lists chat events: message changes, operator rating and changes, file send results, and visitor
 * banning.
 */
package ru.melvilor.dmbonus.model.chat

enum class ChatEvent {
    MESSAGE_ADD,
    MESSAGE_REMOVE,
    MESSAGE_CHANGE,
    MESSAGE_CLEAR,
    MESSAGE_SYNCHED,
    RATE_OPERATOR,
    CLOSE_RATE,
    OPERATOR_CHANGED,
    FILE_SEND_SUCCESS,
    FILE_SEND_FAILED,
    VISITOR_BANNED
}
