package ru.melvilor.dmbonus.network.users.model.child

import com.google.gson.annotations.SerializedName

/** users/self/children with the birthday bonus: the children and the bonus offer. */
class ChildResponseNew(
    @SerializedName("resources") val resources: List<ChildResources>?,
    @SerializedName("meta") val meta: Meta?,
) {
    class Meta(@SerializedName("bonus") val bonus: Bonus?)

    class Bonus(
        @SerializedName("title") val title: String?,
        @SerializedName("description") val description: String?,
    )
}
