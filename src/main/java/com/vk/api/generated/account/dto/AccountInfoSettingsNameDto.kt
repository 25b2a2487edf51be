/*
 * Lists the account setting names the API can return, mapping each JSON string to an enum constant
 * and letting the constants travel through Android parcels. Gson picks the constant by matching
 * the JSON string against each @SerializedName, and the `value` field holds the same string for
 * code that needs it back. Parcelling is separate from JSON: writeToParcel stores the constant's
 * Kotlin name and createFromParcel turns that name back into a constant with valueOf. The two
 * methods must therefore stay paired, and a parcel can only be read by code that still has a
 * constant with that name.
 */
package com.vk.api.generated.account.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

enum class AccountInfoSettingsNameDto(val value: String) : Parcelable {
    /**
     * With Gson's stock enum adapter, a JSON string that matches no annotation here is read as
     * null rather than throwing.
     */
    @SerializedName("animated_stickers")
    ANIMATED_STICKERS("animated_stickers"),

    @SerializedName("audio_ads")
    AUDIO_ADS("audio_ads"),

    @SerializedName("audio_autoplay")
    AUDIO_AUTOPLAY("audio_autoplay"),

    @SerializedName("audio_background_limit")
    AUDIO_BACKGROUND_LIMIT("audio_background_limit"),

    @SerializedName("audio_recommendations")
    AUDIO_RECOMMENDATIONS("audio_recommendations"),

    @SerializedName("audio_restrictions")
    AUDIO_RESTRICTIONS("audio_restrictions"),

    @SerializedName("boom")
    BOOM("boom"),

    @SerializedName("bugs")
    BUGS("bugs"),

    @SerializedName("calls")
    CALLS("calls"),

    @SerializedName("camera_pingpong")
    CAMERA_PINGPONG("camera_pingpong"),

    @SerializedName("community_stories")
    COMMUNITY_STORIES("community_stories"),

    @SerializedName("discover_design_version")
    DISCOVER_DESIGN_VERSION("discover_design_version"),

    @SerializedName("discover_preload")
    DISCOVER_PRELOAD("discover_preload"),

    @SerializedName("discover_preload_delay")
    DISCOVER_PRELOAD_DELAY("discover_preload_delay"),

    @SerializedName("discover_preload_not_seen")
    DISCOVER_PRELOAD_NOT_SEEN("discover_preload_not_seen"),

    @SerializedName("feed_type")
    FEED_TYPE("feed_type"),

    @SerializedName("im_user_name_type")
    IM_USER_NAME_TYPE("im_user_name_type"),

    @SerializedName("games")
    GAMES("games"),

    @SerializedName("geo_tester")
    GEO_TESTER("geo_tester"),

    @SerializedName("gif_autoplay")
    GIF_AUTOPLAY("gif_autoplay"),

    @SerializedName("groups_action_button")
    GROUPS_ACTION_BUTTON("groups_action_button"),

    @SerializedName("groups_addresses")
    GROUPS_ADDRESSES("groups_addresses"),

    @SerializedName("groups_manage")
    GROUPS_MANAGE("groups_manage"),

    @SerializedName("inline_comments")
    INLINE_COMMENTS("inline_comments"),

    @SerializedName("live_masks")
    LIVE_MASKS("live_masks"),

    @SerializedName("live_section")
    LIVE_SECTION("live_section"),

    @SerializedName("live_streaming")
    LIVE_STREAMING("live_streaming"),

    @SerializedName("market_orders")
    MARKET_ORDERS("market_orders"),

    @SerializedName("masks")
    MASKS("masks"),

    @SerializedName("money_clubs_p2p")
    MONEY_CLUBS_P2P("money_clubs_p2p"),

    @SerializedName("money_p2p")
    MONEY_P2P("money_p2p"),

    @SerializedName("money_requests_p2p")
    MONEY_REQUESTS_P2P("money_requests_p2p"),

    @SerializedName("need_external_open")
    NEED_EXTERNAL_OPEN("need_external_open"),

    @SerializedName("payment_type")
    PAYMENT_TYPE("payment_type"),

    @SerializedName("playlists_download")
    PLAYLISTS_DOWNLOAD("playlists_download"),

    @SerializedName("podcasts_section")
    PODCASTS_SECTION("podcasts_section"),

    @SerializedName("profiler_enabled")
    PROFILER_ENABLED("profiler_enabled"),

    @SerializedName("shopping")
    SHOPPING("shopping"),

    @SerializedName("stories")
    STORIES("stories"),

    @SerializedName("stories_photo_duration")
    STORIES_PHOTO_DURATION("stories_photo_duration"),

    @SerializedName("stories_reposts")
    STORIES_REPOSTS("stories_reposts"),

    @SerializedName("story_replies")
    STORY_REPLIES("story_replies"),

    @SerializedName("video_autoplay")
    VIDEO_AUTOPLAY("video_autoplay"),

    @SerializedName("video_discover")
    VIDEO_DISCOVER("video_discover"),

    @SerializedName("vk_apps")
    VK_APPS("vk_apps"),

    @SerializedName("vk_identity")
    VK_IDENTITY("vk_identity"),

    @SerializedName("vklive_app")
    VKLIVE_APP("vklive_app"),

    @SerializedName("vkui_community_create")
    VKUI_COMMUNITY_CREATE("vkui_community_create"),

    @SerializedName("vkui_community_edit")
    VKUI_COMMUNITY_EDIT("vkui_community_edit"),

    @SerializedName("vkui_community_manage")
    VKUI_COMMUNITY_MANAGE("vkui_community_manage"),

    @SerializedName("vkui_profile_edit")
    VKUI_PROFILE_EDIT("vkui_profile_edit"),

    @SerializedName("wallet")
    WALLET("wallet"),

    @SerializedName("webview_authorization")
    WEBVIEW_AUTHORIZATION("webview_authorization"),

    @SerializedName("is_recognize_block_me_photo_enabled")
    IS_RECOGNIZE_BLOCK_ME_PHOTO_ENABLED("is_recognize_block_me_photo_enabled"),

    @SerializedName("is_recognize_block_friends_photo_enabled")
    IS_RECOGNIZE_BLOCK_FRIENDS_PHOTO_ENABLED("is_recognize_block_friends_photo_enabled"),

    @SerializedName("is_recognize_photo_me_enabled")
    IS_RECOGNIZE_PHOTO_ME_ENABLED("is_recognize_photo_me_enabled"),

    @SerializedName("is_recognize_show_me_to_friends")
    IS_RECOGNIZE_SHOW_ME_TO_FRIENDS("is_recognize_show_me_to_friends"),

    @SerializedName("is_recognize_find_friends")
    IS_RECOGNIZE_FIND_FRIENDS("is_recognize_find_friends"),

    @SerializedName("messages_import_contacts")
    MESSAGES_IMPORT_CONTACTS("messages_import_contacts"),

    /**
     * The semicolon ends the constant list, and Kotlin needs it before the enum can declare the
     * Parcelable members below.
     */
    @SerializedName("messages_show_banner_teacher_verification")
    MESSAGES_SHOW_BANNER_TEACHER_VERIFICATION("messages_show_banner_teacher_verification");

    /**
     * Returns 0 because no constant holds a file descriptor.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writes `name`, the Kotlin identifier, not `value`, so
        // MESSAGES_SHOW_BANNER_TEACHER_VERIFICATION is stored in upper case rather than as the
        // lowercase JSON string.
        parcel.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<AccountInfoSettingsNameDto> {
        /**
         * Reads the string written by writeToParcel and resolves it with valueOf. A null string
         * fails at `!!` with NullPointerException, and a name with no matching constant makes
         * valueOf throw IllegalArgumentException, so renaming a constant breaks reading parcels
         * that hold the old name.
         */
        override fun createFromParcel(parcel: Parcel): AccountInfoSettingsNameDto = valueOf(parcel.readString()!!)

        /**
         * Supplies an array of the requested size for Parcel's array reads. Its slots start as
         * null and are filled by createFromParcel.
         */
        override fun newArray(size: Int): Array<AccountInfoSettingsNameDto?> = arrayOfNulls(size)
    }
}
