/*
 * Defines an app record that Gson fills from JSON through the @SerializedName keys, and that
 * Android can flatten into a Parcel and rebuild from one. writeToParcel writes every field in
 * constructor order. CREATOR.createFromParcel reads them back in that same order and passes them
 * positionally to the constructor, so the two sequences must change together. Each nullable
 * non-string field is preceded by an int marker: 0 for null, 1 for present. Booleans are stored as
 * ints, and lists are written as a length followed by their elements. The nested
 * NotificationBadgeTypeDto enum is parcelled by its constant name.
 */
package com.vk.api.generated.apps.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.vk.api.generated.base.dto.BaseBoolIntDto
import com.vk.api.generated.exploreWidgets.dto.ExploreWidgetsUserStackDto
import com.vk.api.generated.photos.dto.PhotosPhotoDto
import com.vk.api.generated.superApp.dto.SuperAppBadgeInfoDto
import com.vk.api.generated.video.dto.VideoVideoDto

/**
 * Only type, id and title are required constructor parameters. Every other property is nullable
 * and defaults to null. The parameter order here fixes the positional argument order in
 * CREATOR.createFromParcel, so a new or reordered property needs matching changes in both
 * writeToParcel and createFromParcel.
 */
data class AppsAppDto(
    @SerializedName("type")
    val type: AppsAppTypeDto,
    @SerializedName("id")
    val id: Int,
    @SerializedName("title")
    val title: String,
    @SerializedName("author_url")
    val authorUrl: String? = null,
    @SerializedName("banner_1120")
    val banner1120: String? = null,
    @SerializedName("banner_560")
    val banner560: String? = null,
    @SerializedName("icon_16")
    val icon16: String? = null,
    @SerializedName("is_new")
    val isNew: BaseBoolIntDto? = null,
    @SerializedName("push_enabled")
    val pushEnabled: BaseBoolIntDto? = null,
    @SerializedName("catalog_banner")
    val catalogBanner: AppsCatalogBannerDto? = null,
    @SerializedName("friends")
    val friends: List<Int>? = null,
    @SerializedName("catalog_position")
    val catalogPosition: Int? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("genre")
    val genre: String? = null,
    @SerializedName("genre_id")
    val genreId: Int? = null,
    @SerializedName("iframe_settings")
    val iframeSettings: AppsAppIframeSettingsDto? = null,
    @SerializedName("international")
    val international: Boolean? = null,
    @SerializedName("is_in_catalog")
    val isInCatalog: Int? = null,
    @SerializedName("install_url")
    val installUrl: String? = null,
    @SerializedName("leaderboard_type")
    val leaderboardType: AppsAppLeaderboardTypeDto? = null,
    @SerializedName("members_count")
    val membersCount: Int? = null,
    @SerializedName("platform_id")
    val platformId: String? = null,
    @SerializedName("published_date")
    val publishedDate: Int? = null,
    @SerializedName("promo_video")
    val promoVideo: VideoVideoDto? = null,
    @SerializedName("rights")
    val rights: List<AppsAppInstallRightDto>? = null,
    @SerializedName("screen_name")
    val screenName: String? = null,
    @SerializedName("screenshots")
    val screenshots: List<PhotosPhotoDto>? = null,
    @SerializedName("section")
    val section: String? = null,
    @SerializedName("external_browser_url")
    val externalBrowserUrl: String? = null,
    @SerializedName("badge")
    val badge: String? = null,
    @SerializedName("preload_ad_types")
    val preloadAdTypes: List<String>? = null,
    @SerializedName("is_widescreen")
    val isWidescreen: Boolean? = null,
    @SerializedName("transliteration_name")
    val transliterationName: String? = null,
    @SerializedName("friends_use_app")
    val friendsUseApp: ExploreWidgetsUserStackDto? = null,
    @SerializedName("is_vk_pay_disabled")
    val isVkPayDisabled: Boolean? = null,
    @SerializedName("notification_badge_type")
    val notificationBadgeType: NotificationBadgeTypeDto? = null,
    @SerializedName("badge_info")
    val badgeInfo: SuperAppBadgeInfoDto? = null,
    @SerializedName("supported_style")
    val supportedStyle: Int? = null,
    @SerializedName("author_owner_id")
    val authorOwnerId: Int? = null,
    @SerializedName("can_cache")
    val canCache: Boolean? = null,
    @SerializedName("are_notifications_enabled")
    val areNotificationsEnabled: Boolean? = null,
    @SerializedName("is_install_screen")
    val isInstallScreen: Boolean? = null,
    @SerializedName("is_favorite")
    val isFavorite: Boolean? = null,
    @SerializedName("is_in_faves")
    val isInFaves: Boolean? = null,
    @SerializedName("is_recommended")
    val isRecommended: Boolean? = null,
    @SerializedName("is_installed")
    val isInstalled: Boolean? = null,
    @SerializedName("track_code")
    val trackCode: String? = null,
    @SerializedName("share_url")
    val shareUrl: String? = null,
    @SerializedName("webview_url")
    val webviewUrl: String? = null,
    @SerializedName("install_screen_url")
    val installScreenUrl: String? = null,
    @SerializedName("hide_tabbar")
    val hideTabbar: BaseBoolIntDto? = null,
    @SerializedName("placeholder_info")
    val placeholderInfo: AppsAppPlaceholderInfoDto? = null,
    @SerializedName("preload_url")
    val preloadUrl: String? = null,
    @SerializedName("icon_139")
    val icon139: String? = null,
    @SerializedName("icon_150")
    val icon150: String? = null,
    @SerializedName("icon_278")
    val icon278: String? = null,
    @SerializedName("icon_576")
    val icon576: String? = null,
    @SerializedName("background_loader_color")
    val backgroundLoaderColor: String? = null,
    @SerializedName("loader_icon")
    val loaderIcon: String? = null,
    @SerializedName("splash_screen")
    val splashScreen: AppsSplashScreenDto? = null,
    @SerializedName("icon_75")
    val icon75: String? = null,
    @SerializedName("open_in_external_browser")
    val openInExternalBrowser: Boolean? = null,
    @SerializedName("need_policy_confirmation")
    val needPolicyConfirmation: Boolean? = null,
    @SerializedName("is_vkui_internal")
    val isVkuiInternal: Boolean? = null,
    @SerializedName("has_vk_connect")
    val hasVkConnect: Boolean? = null,
    @SerializedName("need_show_bottom_menu_tooltip_on_close")
    val needShowBottomMenuTooltipOnClose: Boolean? = null,
    @SerializedName("short_description")
    val shortDescription: String? = null,
    @SerializedName("slogan")
    val slogan: String? = null,
    @SerializedName("last_update")
    val lastUpdate: Int? = null,
    @SerializedName("is_debug")
    val isDebug: Boolean? = null,
    @SerializedName("archive_test_url")
    val archiveTestUrl: String? = null,
    @SerializedName("odr_archive_version")
    val odrArchiveVersion: String? = null,
    @SerializedName("odr_archive_date")
    val odrArchiveDate: Int? = null,
    @SerializedName("odr_runtime")
    val odrRuntime: Int? = null,
    @SerializedName("ad_config")
    val adConfig: AppsAppAdConfigDto? = null,
    @SerializedName("is_payments_allowed")
    val isPaymentsAllowed: Boolean? = null,
    @SerializedName("profile_button_available")
    val profileButtonAvailable: Boolean? = null,
    @SerializedName("is_button_added_to_profile")
    val isButtonAddedToProfile: Boolean? = null,
    @SerializedName("is_badge_allowed")
    val isBadgeAllowed: Boolean? = null,
    @SerializedName("app_status")
    val appStatus: Int? = null,
    @SerializedName("screen_orientation")
    val screenOrientation: Int? = null,
    @SerializedName("mobile_controls_type")
    val mobileControlsType: Int? = null,
    @SerializedName("mobile_view_support_type")
    val mobileViewSupportType: Int? = null,
    @SerializedName("is_im_actions_supported")
    val isImActionsSupported: Boolean? = null,
    @SerializedName("need_show_unverified_screen")
    val needShowUnverifiedScreen: Boolean? = null,
    @SerializedName("is_calls_available")
    val isCallsAvailable: Boolean? = null
) : Parcelable {
    // Returns 0 because none of the written fields is a file descriptor, which is what the flag
    // bits of this value would report.
    override fun describeContents(): Int = 0

    // Streams every field into out in exactly the order the constructor declares them. Because of
    // with(out), calls such as writeInt and writeString go to out. The reader keeps no field tags
    // and relies only on position, so a single write skipped, added or swapped shifts every later
    // read in createFromParcel onto the wrong bytes.
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        // The required type goes first through its own parcel logic, and createFromParcel reads it
        // first with AppsAppTypeDto.CREATOR. It has no presence marker because the property can
        // never be null.
        type.writeToParcel(out, flags)
        // id and title are non-null, so they are written without markers. The reader restores
        // title with readString()!!, which throws if a null ever reaches that slot.
        writeInt(id)
        writeString(title)
        // Nullable strings skip the 0/1 marker because Parcel.writeString already records null
        // itself, and readString() returns it as null on the other side.
        writeString(authorUrl)
        writeString(banner1120)
        writeString(banner560)
        writeString(icon16)
        // This is the presence-marker pattern used for each nullable non-string field. A null
        // isNew writes just one int, 0. A non-null value writes 1 and then the value's own parcel
        // data. The reader checks the marker with readInt() == 0 before touching any payload.
        if (isNew == null) {
             writeInt(0)
        } else {
             writeInt(1)
            isNew.writeToParcel(out, flags)

        }
        if (pushEnabled == null) {
             writeInt(0)
        } else {
             writeInt(1)
            pushEnabled.writeToParcel(out, flags)

        }
        if (catalogBanner == null) {
             writeInt(0)
        } else {
             writeInt(1)
            catalogBanner.writeToParcel(out, flags)

        }
        // The list is written as a marker, then its size, then each int. For example, [5, 7]
        // becomes 1, 2, 5, 7, and null becomes just 0. An empty list writes 1, 0 and comes back as
        // an empty list, not as null.
        if (friends == null) {
             writeInt(0)
        } else {
             writeInt(1)
            writeInt(friends.size)
            friends.forEach {
                 writeInt(it)
            }
        }
        // A nullable Int writes the marker and then the value. Because the property is a val,
        // Kotlin smart-casts it to Int inside the else branch, so writeInt accepts it with no
        // extra unwrapping.
        if (catalogPosition == null) {
             writeInt(0)
        } else {
             writeInt(1)
            writeInt(catalogPosition)

        }
        writeString(description)
        writeString(genre)
        if (genreId == null) {
             writeInt(0)
        } else {
             writeInt(1)
            writeInt(genreId)

        }
        if (iframeSettings == null) {
             writeInt(0)
        } else {
             writeInt(1)
            iframeSettings.writeToParcel(out, flags)

        }
        // A nullable Boolean takes two ints when present. true gives 1, 1; false gives 1, 0; null
        // gives just 0. The reader turns the second int back into a Boolean with readInt() != 0.
        if (international == null) {
             writeInt(0)
        } else {
             writeInt(1)
            writeInt(if (international == true) 1 else 0)

        }
        if (isInCatalog == null) {
             writeInt(0)
        } else {
             writeInt(1)
            writeInt(isInCatalog)

        }
        writeString(installUrl)
        // The enum-like leaderboard type uses its own writeToParcel after the marker. The reader
        // must call AppsAppLeaderboardTypeDto.CREATOR at this exact position.
        if (leaderboardType == null) {
             writeInt(0)
        } else {
             writeInt(1)
            leaderboardType.writeToParcel(out, flags)

        }
        if (membersCount == null) {
             writeInt(0)
        } else {
             writeInt(1)
            writeInt(membersCount)

        }
        writeString(platformId)
        if (publishedDate == null) {
             writeInt(0)
        } else {
             writeInt(1)
            writeInt(publishedDate)

        }
        if (promoVideo == null) {
             writeInt(0)
        } else {
             writeInt(1)
            promoVideo.writeToParcel(out, flags)

        }
        // A list of parcelables writes the marker, then the element count, then each element
        // through its own writeToParcel. createFromParcel reads the count and calls
        // AppsAppInstallRightDto.CREATOR that many times.
        if (rights == null) {
             writeInt(0)
        } else {
             writeInt(1)
            writeInt(rights.size)
            rights.forEach {
                it.writeToParcel(out, flags)
            }
        }
        writeString(screenName)
        // The screenshots are written the same way as rights: marker, count, then each photo's own
        // parcel data. They are read back with PhotosPhotoDto.CREATOR.
        if (screenshots == null) {
             writeInt(0)
        } else {
             writeInt(1)
            writeInt(screenshots.size)
            screenshots.forEach {
                it.writeToParcel(out, flags)
            }
        }
        writeString(section)
        writeString(externalBrowserUrl)
        writeString(badge)
        // No separate marker is written here. Parcel.writeStringList stores a null list as a
        // length of -1, and the matching createStringArrayList in the reader returns null in that
        // case.
        writeStringList(preloadAdTypes)
        if (isWidescreen == null) {
             writeInt(0)
        } else {
             writeInt(1)
            writeInt(if (isWidescreen == true) 1 else 0)

        }
        writeString(transliterationName)
        if (friendsUseApp == null) {
             writeInt(0)
        } else {
             writeInt(1)
            friendsUseApp.writeToParcel(out, flags)

        }
        if (isVkPayDisabled == null) {
             writeInt(0)
        } else {
             writeInt(1)
            writeInt(if (isVkPayDisabled == true) 1 else 0)

        }
        // The badge type enum goes through NotificationBadgeTypeDto.writeToParcel, which writes
        // only the constant name after the presence marker.
        if (notificationBadgeType == null) {
             writeInt(0)
        } else {
             writeInt(1)
            notificationBadgeType.writeToParcel(out, flags)

        }
        if (badgeInfo == null) {
             writeInt(0)
        } else {
             writeInt(1)
            badgeInfo.writeToParcel(out, flags)

        }
        if (supportedStyle == null) {
             writeInt(0)
        } else {
             writeInt(1)
            writeInt(supportedStyle)

        }
        if (authorOwnerId == null) {
             writeInt(0)
        } else {
             writeInt(1)
            writeInt(authorOwnerId)

        }
        // The run of flags from canCache through isInstalled all use the marker-plus-0/1 Boolean
        // encoding. The reader has a matching run of seven readInt() != 0 decodes in the same
        // order.
        if (canCache == null) {
             writeInt(0)
        } else {
             writeInt(1)
            writeInt(if (canCache == true) 1 else 0)

        }
        if (areNotificationsEnabled == null) {
             writeInt(0)
        } else {
             writeInt(1)
            writeInt(if (areNotificationsEnabled == true) 1 else 0)

        }
        if (isInstallScreen == null) {
             writeInt(0)
        } else {
             writeInt(1)
            writeInt(if (isInstallScreen == true) 1 else 0)

        }
        if (isFavorite == null) {
             writeInt(0)
        } else {
             writeInt(1)
            writeInt(if (isFavorite == true) 1 else 0)

        }
        if (isInFaves == null) {
             writeInt(0)
        } else {
             writeInt(1)
            writeInt(if (isInFaves == true) 1 else 0)

        }
        if (isRecommended == null) {
             writeInt(0)
        } else {
             writeInt(1)
            writeInt(if (isRecommended == true) 1 else 0)

        }
        if (isInstalled == null) {
             writeInt(0)
        } else {
             writeInt(1)
            writeInt(if (isInstalled == true) 1 else 0)

        }
        // These four nullable URLs and codes are written as plain strings in this order, and the
        // reader expects four consecutive readString() calls at this point.
        writeString(trackCode)
        writeString(shareUrl)
        writeString(webviewUrl)
        writeString(installScreenUrl)
        // hideTabbar uses BaseBoolIntDto, like isNew and pushEnabled, not Kotlin Boolean. Its
        // payload is therefore written by that type's own writeToParcel, not as a raw 0/1 int.
        if (hideTabbar == null) {
             writeInt(0)
        } else {
             writeInt(1)
            hideTabbar.writeToParcel(out, flags)

        }
        if (placeholderInfo == null) {
             writeInt(0)
        } else {
             writeInt(1)
            placeholderInfo.writeToParcel(out, flags)

        }
        // This is a block of seven plain strings, from preloadUrl to loaderIcon. Their count must
        // match the seven readString() calls that follow placeholderInfo in the reader.
        writeString(preloadUrl)
        writeString(icon139)
        writeString(icon150)
        writeString(icon278)
        writeString(icon576)
        writeString(backgroundLoaderColor)
        writeString(loaderIcon)
        if (splashScreen == null) {
             writeInt(0)
        } else {
             writeInt(1)
            splashScreen.writeToParcel(out, flags)

        }
        // icon75 is written here, after splashScreen, and not beside the other icon sizes. This
        // keeps it matching its position in the constructor.
        writeString(icon75)
        if (openInExternalBrowser == null) {
             writeInt(0)
        } else {
             writeInt(1)
            writeInt(if (openInExternalBrowser == true) 1 else 0)

        }
        if (needPolicyConfirmation == null) {
             writeInt(0)
        } else {
             writeInt(1)
            writeInt(if (needPolicyConfirmation == true) 1 else 0)

        }
        if (isVkuiInternal == null) {
             writeInt(0)
        } else {
             writeInt(1)
            writeInt(if (isVkuiInternal == true) 1 else 0)

        }
        if (hasVkConnect == null) {
             writeInt(0)
        } else {
             writeInt(1)
            writeInt(if (hasVkConnect == true) 1 else 0)

        }
        if (needShowBottomMenuTooltipOnClose == null) {
             writeInt(0)
        } else {
             writeInt(1)
            writeInt(if (needShowBottomMenuTooltipOnClose == true) 1 else 0)

        }
        writeString(shortDescription)
        writeString(slogan)
        // lastUpdate is a nullable Int with a marker. The next field, isDebug, switches back to
        // the Boolean encoding.
        if (lastUpdate == null) {
             writeInt(0)
        } else {
             writeInt(1)
            writeInt(lastUpdate)

        }
        if (isDebug == null) {
             writeInt(0)
        } else {
             writeInt(1)
            writeInt(if (isDebug == true) 1 else 0)

        }
        // Both ODR string fields are written unmarked. The two ODR Int fields after them each
        // carry a marker.
        writeString(archiveTestUrl)
        writeString(odrArchiveVersion)
        if (odrArchiveDate == null) {
             writeInt(0)
        } else {
             writeInt(1)
            writeInt(odrArchiveDate)

        }
        if (odrRuntime == null) {
             writeInt(0)
        } else {
             writeInt(1)
            writeInt(odrRuntime)

        }
        if (adConfig == null) {
             writeInt(0)
        } else {
             writeInt(1)
            adConfig.writeToParcel(out, flags)

        }
        // The four Boolean flags from isPaymentsAllowed to isBadgeAllowed are followed by four
        // nullable Int codes from appStatus to mobileViewSupportType. The reader mirrors this as
        // four Boolean decodes and then four marked readInt() calls.
        if (isPaymentsAllowed == null) {
             writeInt(0)
        } else {
             writeInt(1)
            writeInt(if (isPaymentsAllowed == true) 1 else 0)

        }
        if (profileButtonAvailable == null) {
             writeInt(0)
        } else {
             writeInt(1)
            writeInt(if (profileButtonAvailable == true) 1 else 0)

        }
        if (isButtonAddedToProfile == null) {
             writeInt(0)
        } else {
             writeInt(1)
            writeInt(if (isButtonAddedToProfile == true) 1 else 0)

        }
        if (isBadgeAllowed == null) {
             writeInt(0)
        } else {
             writeInt(1)
            writeInt(if (isBadgeAllowed == true) 1 else 0)

        }
        if (appStatus == null) {
             writeInt(0)
        } else {
             writeInt(1)
            writeInt(appStatus)

        }
        if (screenOrientation == null) {
             writeInt(0)
        } else {
             writeInt(1)
            writeInt(screenOrientation)

        }
        if (mobileControlsType == null) {
             writeInt(0)
        } else {
             writeInt(1)
            writeInt(mobileControlsType)

        }
        if (mobileViewSupportType == null) {
             writeInt(0)
        } else {
             writeInt(1)
            writeInt(mobileViewSupportType)

        }
        if (isImActionsSupported == null) {
             writeInt(0)
        } else {
             writeInt(1)
            writeInt(if (isImActionsSupported == true) 1 else 0)

        }
        if (needShowUnverifiedScreen == null) {
             writeInt(0)
        } else {
             writeInt(1)
            writeInt(if (needShowUnverifiedScreen == true) 1 else 0)

        }
        // This is the last value written. It must also be the last argument read in
        // createFromParcel, or the reader would run past the data or stop short.
        if (isCallsAvailable == null) {
             writeInt(0)
        } else {
             writeInt(1)
            writeInt(if (isCallsAvailable == true) 1 else 0)

        }
    }

    /**
     * Type of app badge
     *
     * @param value must be "notification_gift", "notification_discount", "notification_update"
     */
    enum class NotificationBadgeTypeDto(
        val value: String
    ) : Parcelable {
        /**
         * The annotations let Gson map the JSON strings to these constants. The value property
         * carries the same string for code that needs it.
         */
        @SerializedName("notification_gift")
        NOTIFICATION_GIFT("notification_gift"),

        @SerializedName("notification_discount")
        NOTIFICATION_DISCOUNT("notification_discount"),

        @SerializedName("notification_update")
        NOTIFICATION_UPDATE("notification_update");

        /**
         * Returns 0 because only a name string is written, with no file descriptors.
         */
        override fun describeContents(): Int = 0

        /**
         * Writes the Kotlin constant name, such as NOTIFICATION_GIFT, and not the lower-case value
         * string. createFromParcel resolves that name with valueOf, so renaming a constant changes
         * the parcelled form.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(name)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<NotificationBadgeTypeDto> = object :
                Parcelable.Creator<NotificationBadgeTypeDto> {
                    override fun createFromParcel(input: Parcel): NotificationBadgeTypeDto {
                        // readString()!! throws if the slot holds null. valueOf throws
                        // IllegalArgumentException for a name that matches no constant.
                        return NotificationBadgeTypeDto.valueOf(input.readString()!!)
                    }

                    // Android calls this to size typed arrays of this enum. Every slot starts out
                    // null.
                    override fun newArray(size: Int): Array<NotificationBadgeTypeDto?> =
                            arrayOfNulls(size)
                }
        }
    }

    // This CREATOR rebuilds AppsAppDto from a Parcel. @JvmField exposes it as a static field named
    // CREATOR, which is where the Android Parcelable machinery looks for it.
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AppsAppDto> = object :
                Parcelable.Creator<AppsAppDto> {
            // Reads fields in exactly the order writeToParcel wrote them. with(input) lets the
            // bare readInt and readString calls read from input.
            override fun createFromParcel(input: Parcel): AppsAppDto = with(input) {
                // Arguments are positional and Kotlin evaluates them left to right, so each
                // expression consumes the Parcel in constructor order. Every `if (input.readInt()
                // == 0) null else ...` first consumes the presence marker and then reads the
                // payload only when the marker is non-zero. For example, a marker of 0 for isNew
                // yields null and leaves the next int for pushEnabled's marker.
                AppsAppDto(
                        AppsAppTypeDto.CREATOR.createFromParcel(input),
                        readInt(),
                        readString()!!,
                        readString(),
                        readString(),
                        readString(),
                        readString(),
                        if (input.readInt() == 0) null else BaseBoolIntDto.CREATOR.createFromParcel(input),
                        if (input.readInt() == 0) null else BaseBoolIntDto.CREATOR.createFromParcel(input),
                        if (input.readInt() == 0) null else AppsCatalogBannerDto.CREATOR.createFromParcel(input),
                        if (input.readInt() == 0) null else ArrayList<Int>().apply {
                            // repeat(readInt()) first reads the list size that writeToParcel
                            // stored after the marker, then reads that many ints. A stored size of
                            // 0 produces an empty list.
                            repeat(readInt()) {
                                // Each element is read as a raw int with no per-element marker,
                                // which matches the friends.forEach { writeInt(it) } loop on the
                                // write side.
                                add(input.readInt())
                            }
                        },
                        if (input.readInt() == 0) null else readInt(),
                        readString(),
                        readString(),
                        if (input.readInt() == 0) null else readInt(),
                        if (input.readInt() == 0) null else AppsAppIframeSettingsDto.CREATOR.createFromParcel(input),
                        if (input.readInt() == 0) null else input.readInt() != 0,
                        if (input.readInt() == 0) null else readInt(),
                        readString(),
                        if (input.readInt() == 0) null else AppsAppLeaderboardTypeDto.CREATOR.createFromParcel(input),
                        if (input.readInt() == 0) null else readInt(),
                        readString(),
                        if (input.readInt() == 0) null else readInt(),
                        if (input.readInt() == 0) null else VideoVideoDto.CREATOR.createFromParcel(input),
                        if (input.readInt() == 0) null else ArrayList<AppsAppInstallRightDto>().apply {
                            // This reads the rights count, then decodes that many
                            // AppsAppInstallRightDto values in sequence through their own CREATOR.
                            repeat(readInt()) {
                                // Each element consumes exactly the bytes its own writeToParcel
                                // produced, so the following element starts at the right place.
                                add(AppsAppInstallRightDto.CREATOR.createFromParcel(input))
                            }
                        },
                        readString(),
                        if (input.readInt() == 0) null else ArrayList<PhotosPhotoDto>().apply {
                            // This reads the screenshots count, then that many PhotosPhotoDto
                            // values, mirroring the screenshots.forEach write loop.
                            repeat(readInt()) {
                                // Each photo is decoded through PhotosPhotoDto.CREATOR in the
                                // order it was written.
                                add(PhotosPhotoDto.CREATOR.createFromParcel(input))
                            }
                        },
                        readString(),
                        readString(),
                        readString(),
                        createStringArrayList(),
                        if (input.readInt() == 0) null else input.readInt() != 0,
                        readString(),
                        if (input.readInt() == 0) null else ExploreWidgetsUserStackDto.CREATOR.createFromParcel(input),
                        if (input.readInt() == 0) null else input.readInt() != 0,
                        if (input.readInt() == 0) null else NotificationBadgeTypeDto.CREATOR.createFromParcel(input),
                        if (input.readInt() == 0) null else SuperAppBadgeInfoDto.CREATOR.createFromParcel(input),
                        if (input.readInt() == 0) null else readInt(),
                        if (input.readInt() == 0) null else readInt(),
                        if (input.readInt() == 0) null else input.readInt() != 0,
                        if (input.readInt() == 0) null else input.readInt() != 0,
                        if (input.readInt() == 0) null else input.readInt() != 0,
                        if (input.readInt() == 0) null else input.readInt() != 0,
                        if (input.readInt() == 0) null else input.readInt() != 0,
                        if (input.readInt() == 0) null else input.readInt() != 0,
                        if (input.readInt() == 0) null else input.readInt() != 0,
                        readString(),
                        readString(),
                        readString(),
                        readString(),
                        if (input.readInt() == 0) null else BaseBoolIntDto.CREATOR.createFromParcel(input),
                        if (input.readInt() == 0) null else AppsAppPlaceholderInfoDto.CREATOR.createFromParcel(input),
                        readString(),
                        readString(),
                        readString(),
                        readString(),
                        readString(),
                        readString(),
                        readString(),
                        if (input.readInt() == 0) null else AppsSplashScreenDto.CREATOR.createFromParcel(input),
                        readString(),
                        if (input.readInt() == 0) null else input.readInt() != 0,
                        if (input.readInt() == 0) null else input.readInt() != 0,
                        if (input.readInt() == 0) null else input.readInt() != 0,
                        if (input.readInt() == 0) null else input.readInt() != 0,
                        if (input.readInt() == 0) null else input.readInt() != 0,
                        readString(),
                        readString(),
                        if (input.readInt() == 0) null else readInt(),
                        if (input.readInt() == 0) null else input.readInt() != 0,
                        readString(),
                        readString(),
                        if (input.readInt() == 0) null else readInt(),
                        if (input.readInt() == 0) null else readInt(),
                        if (input.readInt() == 0) null else AppsAppAdConfigDto.CREATOR.createFromParcel(input),
                        if (input.readInt() == 0) null else input.readInt() != 0,
                        if (input.readInt() == 0) null else input.readInt() != 0,
                        if (input.readInt() == 0) null else input.readInt() != 0,
                        if (input.readInt() == 0) null else input.readInt() != 0,
                        if (input.readInt() == 0) null else readInt(),
                        if (input.readInt() == 0) null else readInt(),
                        if (input.readInt() == 0) null else readInt(),
                        if (input.readInt() == 0) null else readInt(),
                        if (input.readInt() == 0) null else input.readInt() != 0,
                        if (input.readInt() == 0) null else input.readInt() != 0,
                        if (input.readInt() == 0) null else input.readInt() != 0
                )
            }

            // Android calls this to allocate typed arrays of AppsAppDto when unparcelling arrays.
            // Every slot starts out null.
            override fun newArray(size: Int): Array<AppsAppDto?> = arrayOfNulls(size)
        }
    }
}
