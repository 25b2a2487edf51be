/*
 * Lists the three outcomes a form submission can report.
 */
package ru.melvilor.dmbonus.servicesjournal.domain

enum class SubmitStatus {
    ERROR,
    SUCCESS,
    ALREADY_SENT
}
