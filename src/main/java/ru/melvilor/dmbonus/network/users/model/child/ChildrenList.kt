/*
 * Holds one Gson-mapped record of three nullable strings, state, title and description, each read
 * from the JSON key of the same name.
 */
package ru.melvilor.dmbonus.network.users.model.child

import com.google.gson.annotations.SerializedName

data class ChildrenList(
        @SerializedName("state")
        val state: String?,

        @SerializedName("title")
        val title: String?,

        @SerializedName("description")
        val description: String?
)
