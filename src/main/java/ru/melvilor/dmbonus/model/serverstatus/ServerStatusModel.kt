/*
 * Server status holding a tech-works flag and optional start and end dates.
 */
package ru.melvilor.dmbonus.model.serverstatus

import java.util.Date

class ServerStatusModel(val isTechWorksInProgress: Boolean = false, val worksStartDate: Date? = null, val worksEndDate: Date? = null)
