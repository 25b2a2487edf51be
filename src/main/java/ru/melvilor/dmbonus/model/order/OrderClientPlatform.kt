/*
 * Lists client platforms; Gson reads and writes each constant as its lowercase SerializedName
 * value, such as "android" for ANDROID.
 */
package ru.melvilor.dmbonus.model.order

import com.google.gson.annotations.SerializedName

enum class OrderClientPlatform {
    @SerializedName("web")
    WEB,
    @SerializedName("web_zoozavr")
    WEB_ZOOZAVR,
    @SerializedName("ios")
    IOS,
    @SerializedName("ios_zoozavr")
    IOS_ZOOZAVR,
    @SerializedName("android")
    ANDROID,
    @SerializedName("android_zoozavr")
    ANDROID_ZOOZAVR;
}
