/*
 * Domain form of one session entry, where only date may be null.
 */
package ru.melvilor.dmbonus.user.session.domain.model

import java.util.Date

class UserSessionActiveInfoModel(
    val id: String,
    val title: String,
    val date: Date?,
    val current: Boolean,
)
