/*
 * Lists five notification event kinds, each with a lowercase code; FORM_SUBMIT, for example,
 * carries "form_submit" rather than its enum name.
 */
package ru.melvilor.dmbonus.model.triggercommunication

enum class NotificationEventType(val code: String) {
    CLOSE("close"),
    TRANSITIONED("transitioned"),
    VIEW("view"),
    FORM_SUBMIT("form_submit"),
    CANCEL("cancel")
}
