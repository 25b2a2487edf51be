package ru.melvilor.dmbonus.cabinet.presentation.feedback

/**
 * Actions behind the feedback buttons, one per contact channel.
 */
interface FeedbackActions {
    fun openMessenger()
    fun openVk()
    fun openViber()
    fun openWhatsapp()
    fun openZoozavrChat()
    fun sendEmail()
}
