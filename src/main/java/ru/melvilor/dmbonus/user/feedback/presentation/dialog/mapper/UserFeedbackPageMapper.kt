package ru.melvilor.dmbonus.user.feedback.presentation.dialog.mapper

/**
 * The poll dialog's page mapper; the dialog's navigation delegate holds it.
 */
class UserFeedbackPageMapper
