/*
 * Wraps a single value from the JSON key "date", kept as an unparsed and nullable string.
 */
package ru.melvilor.dmbonus.network.users.model.proposal

import com.google.gson.annotations.SerializedName

class UserPersonalMetaResponse(@SerializedName("date") val date: String?)
