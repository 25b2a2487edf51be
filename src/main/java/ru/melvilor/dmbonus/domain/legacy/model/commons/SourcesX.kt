/*
 * Groups image renditions into three nullable Gson-mapped lists under the keys x1, x2 and x3.
 */
package ru.melvilor.dmbonus.domain.legacy.model.commons

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
class SourcesX(
    @SerializedName("x1")
    val x1: List<SourceX>? = null,
    @SerializedName("x2")
    val x2: List<SourceX>? = null,
    @SerializedName("x3")
    val x3: List<SourceX>? = null,
) : Parcelable
