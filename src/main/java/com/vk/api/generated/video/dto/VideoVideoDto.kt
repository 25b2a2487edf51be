/*
 * Describes one video record as Gson maps it from JSON through the @SerializedName keys, and lets
 * it travel between Android components as a Parcelable. writeToParcel and
 * VideoParcelCreator.createFromParcel form a pair: the writer emits every field in declaration
 * order, and the reader consumes that same sequence to call the primary constructor, so the two
 * must change together. Nullable numbers, booleans, nested DTOs and lists are preceded by an int
 * presence flag. Strings, the two UserId fields and the untyped region-restrictions value rely on
 * Parcel's own null handling instead. The two nested enums travel by constant name and are rebuilt
 * through their own creators.
 */
package com.vk.api.generated.video.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.vk.api.generated.actionLinks.dto.ActionLinksActionDto
import com.vk.api.generated.audio.dto.AudioArtistDto
import com.vk.api.generated.audio.dto.AudioGenreDto
import com.vk.api.generated.base.dto.BaseBoolIntDto
import com.vk.api.generated.base.dto.BaseLikesDto
import com.vk.api.generated.base.dto.BasePropertyExistsDto
import com.vk.api.generated.base.dto.BaseRepostsInfoDto
import com.vk.api.generated.media.dto.MediaRestrictionDto
import com.vk.dto.common.id.UserId

/**
 * Every property is a private nullable val that defaults to null, so Gson can leave out any key
 * the JSON lacks and the field simply stays null. The data class equals, hashCode and copy cover
 * all of these properties, so two instances compare equal only when every field matches. When
 * adding a field, add it here, in the no-argument constructor, in writeToParcel and in
 * createFromParcel, at the same relative position in both parcel methods.
 */
data class VideoVideoDto(
    @SerializedName("response_type")
    private val responseType: ResponseTypeDto? = null,
    @SerializedName("access_key")
    private val accessKey: String? = null,
    /** Date of adding */
    @SerializedName("adding_date") 
    private val addingDate: Int? = null,
    @SerializedName("ads_info")
    private val adsInfo: VideoAdsInfoDto? = null,
    @SerializedName("can_comment")
    private val canComment: BaseBoolIntDto? = null,
    @SerializedName("can_edit") 
    private val canEdit: BaseBoolIntDto? = null,
    @SerializedName("can_delete")
    private val canDelete: BaseBoolIntDto? = null,
    @SerializedName("can_like")
    private val canLike: BaseBoolIntDto? = null,
    @SerializedName("can_repost")
    private val canRepost: Int? = null,
    @SerializedName("can_subscribe")
    private val canSubscribe: BaseBoolIntDto? = null,
    @SerializedName("can_add_to_faves")
    private val canAddToFaves: BaseBoolIntDto? = null,
    @SerializedName("can_add") 
    private val canAdd: BaseBoolIntDto? = null,
    @SerializedName("can_attach_link")
    private val canAttachLink: BaseBoolIntDto? = null,
    @SerializedName("can_play_in_background")
    private val canPlayInBackground: BaseBoolIntDto? = null,
    @SerializedName("can_download") 
    private val canDownload: Int? = null,
    @SerializedName("can_edit_privacy")
    private val canEditPrivacy: BaseBoolIntDto? = null,
    /** Is video has archival content */
    @SerializedName("is_archival_content") 
    private val isArchivalContent: Boolean? = null,
    /** Information whether current video is private */
    @SerializedName("is_private") 
    private val isPrivate: BaseBoolIntDto? = null,
    /** Count of comments */
    @SerializedName("comments")
    private val comments: Int? = null,
    /** Date when video has been uploaded */
    @SerializedName("date") 
    private val date: Int? = null,
    /** Video description */
    @SerializedName("description")
    private val description: String? = null,
    /** Video duration */
    @SerializedName("duration")
    private val duration: Int? = null,
    /** Video image */
    @SerializedName("image") 
    private val image: List<VideoVideoImageDto>? = null,
    /** Video first frame images */
    @SerializedName("first_frame")
    private val firstFrame: List<VideoVideoImageDto>? = null,
    /** Video width */
    @SerializedName("width") 
    private val width: Int? = null,
    /** Video height */
    @SerializedName("height")
    private val height: Int? = null,
    /** Video ID */
    @SerializedName("id") 
    private val id: Int? = null,
    /** Video owner ID */
    @SerializedName("owner_id")
    private val ownerId: UserId? = null,
    @SerializedName("user_id")
    private val userId: UserId? = null,
    @SerializedName("is_author") 
    private val isAuthor: Boolean? = null,
    @SerializedName("ov_id") 
    private val ovId: String? = null,
    /** Video title */
    @SerializedName("title") 
    private val title: String? = null,
    @SerializedName("is_favorite") 
    private val isFavorite: Boolean? = null,
    @SerializedName("no_autoplay") 
    private val noAutoplay: BasePropertyExistsDto? = null,
    @SerializedName("player") 
    private val player: String? = null,
    @SerializedName("processing") 
    private val processing: BasePropertyExistsDto? = null,
    @SerializedName("converting") 
    private val converting: BaseBoolIntDto? = null,
    @SerializedName("restriction") 
    private val restriction: MediaRestrictionDto? = null,
    @SerializedName("added") 
    private val added: BaseBoolIntDto? = null,
    @SerializedName("is_subscribed") 
    private val isSubscribed: BaseBoolIntDto? = null,
    @SerializedName("track_code") 
    private val trackCode: String? = null,
    @SerializedName("repeat") 
    private val repeat: BasePropertyExistsDto? = null,
    @SerializedName("partner_text") 
    private val partnerText: String? = null,
    @SerializedName("type") 
    private val type: TypeDto? = null,
    /** Video views count */
    @SerializedName("views") 
    private val views: Int? = null,
    @SerializedName("local_views") 
    private val localViews: Int? = null,
    @SerializedName("content_restricted") 
    private val contentRestricted: Int? = null,
    @SerializedName("content_restricted_message") 
    private val contentRestrictedMessage: String? = null,
    /** Album ID */
    @SerializedName("album_id") 
    private val albumId: Int? = null,
    @SerializedName("context") 
    private val context: String? = null,
    @SerializedName("balance") 
    private val balance: Int? = null,
    /** Live translation status */
    @SerializedName("live_status") 
    private val liveStatus: VideoLiveStatusDto? = null,
    @SerializedName("live_start_time") 
    private val liveStartTime: Int? = null,
    @SerializedName("live_notify") 
    private val liveNotify: BaseBoolIntDto? = null,
    /** Live translation spectators */
    @SerializedName("spectators") 
    private val spectators: Int? = null,
    @SerializedName("platform") 
    private val platform: String? = null,
    @SerializedName("likes") 
    private val likes: BaseLikesDto? = null,
    @SerializedName("reposts") 
    private val reposts: BaseRepostsInfoDto? = null,
    @SerializedName("moderation_status") 
    private val moderationStatus: Int? = null,
    @SerializedName("need_mute") 
    private val needMute: BasePropertyExistsDto? = null,
    @SerializedName("is_united_video") 
    private val isUnitedVideo: BaseBoolIntDto? = null,
    @SerializedName("uma_video_release_id") 
    private val umaVideoReleaseId: Int? = null,
    @SerializedName("uma_track_id") 
    private val umaTrackId: Int? = null,
    @SerializedName("uma_audio_release_id") 
    private val umaAudioReleaseId: Int? = null,
    /** Uma region restrictions */
    @SerializedName("uma_region_restrictions") 
    private val umaRegionRestrictions: Any? = null,
    @SerializedName("ov_provider_id") 
    private val ovProviderId: Int? = null,
    /** Random tag */
    @SerializedName("random_tag") 
    private val randomTag: String? = null,
    @SerializedName("uv_stats_place") 
    private val uvStatsPlace: String? = null,
    /** Server id */
    @SerializedName("server") 
    private val server: Int? = null,
    /** Is mobile live */
    @SerializedName("is_mobile_live") 
    private val isMobileLive: Boolean? = null,
    /** Is video spherical */
    @SerializedName("is_spherical") 
    private val isSpherical: Boolean? = null,
    @SerializedName("can_dislike") 
    private val canDislike: BaseBoolIntDto? = null,
    @SerializedName("title_action") 
    private val titleAction: ActionLinksActionDto? = null,
    @SerializedName("is_explicit") 
    private val isExplicit: BaseBoolIntDto? = null,
    @SerializedName("main_artists") 
    private val mainArtists: List<AudioArtistDto>? = null,
    @SerializedName("featured_artists") 
    private val featuredArtists: List<AudioArtistDto>? = null,
    @SerializedName("subtitle") 
    private val subtitle: String? = null,
    @SerializedName("release_date") 
    private val releaseDate: Int? = null,
    @SerializedName("genres") 
    private val genres: List<AudioGenreDto>? = null,
) : Parcelable {
    // Gives reflection-based code such as Gson a no-argument constructor to call, producing an
    // instance whose fields are all null; the JSON values are then set on that instance. The
    // argument list only needs to stay complete while the primary constructor has no default for
    // some field; today each one is null already.
    constructor() : this(
        responseType = null,
        accessKey = null,
        addingDate = null,
        adsInfo = null,
        canComment = null,
        canEdit = null,
        canDelete = null,
        canLike = null,
        canRepost = null,
        canSubscribe = null,
        canAddToFaves = null,
        canAdd = null,
        canAttachLink = null,
        canPlayInBackground = null,
        canDownload = null,
        canEditPrivacy = null,
        isArchivalContent = null,
        isPrivate = null,
        comments = null,
        date = null,
        description = null,
        duration = null,
        image = null,
        firstFrame = null,
        width = null,
        height = null,
        id = null,
        ownerId = null,
        userId = null,
        isAuthor = null,
        ovId = null,
        title = null,
        isFavorite = null,
        noAutoplay = null,
        player = null,
        processing = null,
        converting = null,
        restriction = null,
        added = null,
        isSubscribed = null,
        trackCode = null,
        repeat = null,
        partnerText = null,
        type = null,
        views = null,
        localViews = null,
        contentRestricted = null,
        contentRestrictedMessage = null,
        albumId = null,
        context = null,
        balance = null,
        liveStatus = null,
        liveStartTime = null,
        liveNotify = null,
        spectators = null,
        platform = null,
        likes = null,
        reposts = null,
        moderationStatus = null,
        needMute = null,
        isUnitedVideo = null,
        umaVideoReleaseId = null,
        umaTrackId = null,
        umaAudioReleaseId = null,
        umaRegionRestrictions = null,
        ovProviderId = null,
        randomTag = null,
        uvStatsPlace = null,
        server = null,
        isMobileLive = null,
        isSpherical = null,
        canDislike = null,
        titleAction = null,
        isExplicit = null,
        mainArtists = null,
        featuredArtists = null,
        subtitle = null,
        releaseDate = null,
        genres = null,
    )

    // Writes the fields strictly in declaration order, and createFromParcel reads them back in
    // exactly that order. A Parcel carries no field names, so inserting, removing or reordering a
    // single write without the matching read shifts every later value and corrupts the whole
    // object or throws while reading.
    override fun writeToParcel(out: Parcel, flags: Int) {
        // Pattern for nullable values without native null support: write 0 for null, or 1 followed
        // by the value. For a nested DTO the value is whatever that type's own writeToParcel
        // emits, and its CREATOR must read the same bytes back.
        when (responseType) {
            null -> out.writeInt(0)
            else -> {
                out.writeInt(1)
                responseType.writeToParcel(out, flags)
            }
        }
        // writeString records null itself, so strings need no presence flag; readString on the
        // other side returns null or the text.
        out.writeString(accessKey)
        // Nullable Int as two ints when set. A duration of 125 becomes 1 then 125; a null duration
        // becomes only 0, which takes one int slot instead of two.
        when (addingDate) {
            null -> out.writeInt(0)
            else -> {
                out.writeInt(1)
                out.writeInt(addingDate)
            }
        }
        // The nested DTO is written inline right after its flag, so its size in the parcel is
        // whatever its own writer produces; nothing here records a length.
        when (adsInfo) {
            null -> out.writeInt(0)
            else -> {
                out.writeInt(1)
                adsInfo.writeToParcel(out, flags)
            }
        }
        when (canComment) {
            null -> out.writeInt(0)
            else -> {
                out.writeInt(1)
                canComment.writeToParcel(out, flags)
            }
        }
        when (canEdit) {
            null -> out.writeInt(0)
            else -> {
                out.writeInt(1)
                canEdit.writeToParcel(out, flags)
            }
        }
        when (canDelete) {
            null -> out.writeInt(0)
            else -> {
                out.writeInt(1)
                canDelete.writeToParcel(out, flags)
            }
        }
        when (canLike) {
            null -> out.writeInt(0)
            else -> {
                out.writeInt(1)
                canLike.writeToParcel(out, flags)
            }
        }
        // canRepost is a plain Int here, not a BaseBoolIntDto like its neighbours, so it is
        // written as a raw int after the flag; the matching read at the reader's canRepost entry
        // uses readInt, not a creator.
        when (canRepost) {
            null -> out.writeInt(0)
            else -> {
                out.writeInt(1)
                out.writeInt(canRepost)
            }
        }
        when (canSubscribe) {
            null -> out.writeInt(0)
            else -> {
                out.writeInt(1)
                canSubscribe.writeToParcel(out, flags)
            }
        }
        when (canAddToFaves) {
            null -> out.writeInt(0)
            else -> {
                out.writeInt(1)
                canAddToFaves.writeToParcel(out, flags)
            }
        }
        when (canAdd) {
            null -> out.writeInt(0)
            else -> {
                out.writeInt(1)
                canAdd.writeToParcel(out, flags)
            }
        }
        when (canAttachLink) {
            null -> out.writeInt(0)
            else -> {
                out.writeInt(1)
                canAttachLink.writeToParcel(out, flags)
            }
        }
        when (canPlayInBackground) {
            null -> out.writeInt(0)
            else -> {
                out.writeInt(1)
                canPlayInBackground.writeToParcel(out, flags)
            }
        }
        // canDownload follows the same raw-Int encoding as canRepost, so its reader side also
        // calls readInt directly.
        when (canDownload) {
            null -> out.writeInt(0)
            else -> {
                out.writeInt(1)
                out.writeInt(canDownload)
            }
        }
        when (canEditPrivacy) {
            null -> out.writeInt(0)
            else -> {
                out.writeInt(1)
                canEditPrivacy.writeToParcel(out, flags)
            }
        }
        // A nullable Boolean uses two ints: the presence flag, then 1 for true or 0 for false. So
        // true writes 1,1; false writes 1,0; null writes just 0. The reader turns any nonzero
        // second int into true.
        when (isArchivalContent) {
            null -> out.writeInt(0)
            else -> {
                out.writeInt(1)
                out.writeInt(if (isArchivalContent) 1 else 0)
            }
        }
        when (isPrivate) {
            null -> out.writeInt(0)
            else -> {
                out.writeInt(1)
                isPrivate.writeToParcel(out, flags)
            }
        }
        when (comments) {
            null -> out.writeInt(0)
            else -> {
                out.writeInt(1)
                out.writeInt(comments)
            }
        }
        when (date) {
            null -> out.writeInt(0)
            else -> {
                out.writeInt(1)
                out.writeInt(date)
            }
        }
        // The description is a string, so Parcel's own null marker covers the null case and no
        // flag is written.
        out.writeString(description)
        when (duration) {
            null -> out.writeInt(0)
            else -> {
                out.writeInt(1)
                out.writeInt(duration)
            }
        }
        // Lists are written as a presence flag, then the element count, then each element's own
        // parcel form in list order. Two images become 1, 2, image0, image1; an empty list becomes
        // 1, 0 and reads back as an empty list, which keeps it distinct from null (just 0).
        when (image) {
            null -> out.writeInt(0)
            else -> {
                out.writeInt(1)
                out.writeInt(image.size)
                image.forEach { it.writeToParcel(out, flags) }
            }
        }
        // firstFrame has its own flag and count, separate from image, so each list can be null,
        // empty or filled independently.
        when (firstFrame) {
            null -> out.writeInt(0)
            else -> {
                out.writeInt(1)
                out.writeInt(firstFrame.size)
                firstFrame.forEach { it.writeToParcel(out, flags) }
            }
        }
        when (width) {
            null -> out.writeInt(0)
            else -> {
                out.writeInt(1)
                out.writeInt(width)
            }
        }
        when (height) {
            null -> out.writeInt(0)
            else -> {
                out.writeInt(1)
                out.writeInt(height)
            }
        }
        // id shares the flag-plus-int layout of the other nullable Int fields.
        when (id) {
            null -> out.writeInt(0)
            else -> {
                out.writeInt(1)
                out.writeInt(id)
            }
        }
        // writeParcelable stores the object's class name before its contents, or a null marker
        // when the value is null, so no extra flag is needed. The reader must supply a class
        // loader that can find UserId, which is why it passes VideoVideoDto's loader.
        out.writeParcelable(ownerId, flags)
        out.writeParcelable(userId, flags)
        when (isAuthor) {
            null -> out.writeInt(0)
            else -> {
                out.writeInt(1)
                out.writeInt(if (isAuthor) 1 else 0)
            }
        }
        // ovId is a string, so it needs no flag even though an id-like name might suggest a
        // number.
        out.writeString(ovId)
        out.writeString(title)
        when (isFavorite) {
            null -> out.writeInt(0)
            else -> {
                out.writeInt(1)
                out.writeInt(if (isFavorite) 1 else 0)
            }
        }
        // BasePropertyExistsDto values go through their own writer after the flag, like the
        // BaseBoolIntDto fields.
        when (noAutoplay) {
            null -> out.writeInt(0)
            else -> {
                out.writeInt(1)
                noAutoplay.writeToParcel(out, flags)
            }
        }
        out.writeString(player)
        when (processing) {
            null -> out.writeInt(0)
            else -> {
                out.writeInt(1)
                processing.writeToParcel(out, flags)
            }
        }
        when (converting) {
            null -> out.writeInt(0)
            else -> {
                out.writeInt(1)
                converting.writeToParcel(out, flags)
            }
        }
        when (restriction) {
            null -> out.writeInt(0)
            else -> {
                out.writeInt(1)
                restriction.writeToParcel(out, flags)
            }
        }
        when (added) {
            null -> out.writeInt(0)
            else -> {
                out.writeInt(1)
                added.writeToParcel(out, flags)
            }
        }
        when (isSubscribed) {
            null -> out.writeInt(0)
            else -> {
                out.writeInt(1)
                isSubscribed.writeToParcel(out, flags)
            }
        }
        out.writeString(trackCode)
        when (repeat) {
            null -> out.writeInt(0)
            else -> {
                out.writeInt(1)
                repeat.writeToParcel(out, flags)
            }
        }
        out.writeString(partnerText)
        // The video type enum writes only its constant name, such as MUSIC_VIDEO, via
        // TypeDto.writeToParcel; TypeParcelCreator turns that name back into the constant.
        when (type) {
            null -> out.writeInt(0)
            else -> {
                out.writeInt(1)
                type.writeToParcel(out, flags)
            }
        }
        when (views) {
            null -> out.writeInt(0)
            else -> {
                out.writeInt(1)
                out.writeInt(views)
            }
        }
        when (localViews) {
            null -> out.writeInt(0)
            else -> {
                out.writeInt(1)
                out.writeInt(localViews)
            }
        }
        // contentRestricted is an Int in this class, so it is written raw after its flag; the
        // message text that follows is a plain string.
        when (contentRestricted) {
            null -> out.writeInt(0)
            else -> {
                out.writeInt(1)
                out.writeInt(contentRestricted)
            }
        }
        out.writeString(contentRestrictedMessage)
        when (albumId) {
            null -> out.writeInt(0)
            else -> {
                out.writeInt(1)
                out.writeInt(albumId)
            }
        }
        out.writeString(context)
        when (balance) {
            null -> out.writeInt(0)
            else -> {
                out.writeInt(1)
                out.writeInt(balance)
            }
        }
        // The live status DTO is delegated to its own writer, and VideoLiveStatusDto.CREATOR must
        // read exactly the bytes written here.
        when (liveStatus) {
            null -> out.writeInt(0)
            else -> {
                out.writeInt(1)
                liveStatus.writeToParcel(out, flags)
            }
        }
        when (liveStartTime) {
            null -> out.writeInt(0)
            else -> {
                out.writeInt(1)
                out.writeInt(liveStartTime)
            }
        }
        when (liveNotify) {
            null -> out.writeInt(0)
            else -> {
                out.writeInt(1)
                liveNotify.writeToParcel(out, flags)
            }
        }
        when (spectators) {
            null -> out.writeInt(0)
            else -> {
                out.writeInt(1)
                out.writeInt(spectators)
            }
        }
        out.writeString(platform)
        // likes and reposts are nested DTOs, each flagged separately, so one may be null while the
        // other is present.
        when (likes) {
            null -> out.writeInt(0)
            else -> {
                out.writeInt(1)
                likes.writeToParcel(out, flags)
            }
        }
        when (reposts) {
            null -> out.writeInt(0)
            else -> {
                out.writeInt(1)
                reposts.writeToParcel(out, flags)
            }
        }
        when (moderationStatus) {
            null -> out.writeInt(0)
            else -> {
                out.writeInt(1)
                out.writeInt(moderationStatus)
            }
        }
        when (needMute) {
            null -> out.writeInt(0)
            else -> {
                out.writeInt(1)
                needMute.writeToParcel(out, flags)
            }
        }
        when (isUnitedVideo) {
            null -> out.writeInt(0)
            else -> {
                out.writeInt(1)
                isUnitedVideo.writeToParcel(out, flags)
            }
        }
        when (umaVideoReleaseId) {
            null -> out.writeInt(0)
            else -> {
                out.writeInt(1)
                out.writeInt(umaVideoReleaseId)
            }
        }
        when (umaTrackId) {
            null -> out.writeInt(0)
            else -> {
                out.writeInt(1)
                out.writeInt(umaTrackId)
            }
        }
        when (umaAudioReleaseId) {
            null -> out.writeInt(0)
            else -> {
                out.writeInt(1)
                out.writeInt(umaAudioReleaseId)
            }
        }
        // writeValue writes a type tag and then the value, and handles null itself. Because the
        // field is typed Any, the object Gson produced must be a kind Parcel.writeValue can
        // marshal, or this call throws at runtime. readValue in the creator restores it using
        // VideoVideoDto's class loader.
        out.writeValue(umaRegionRestrictions)
        when (ovProviderId) {
            null -> out.writeInt(0)
            else -> {
                out.writeInt(1)
                out.writeInt(ovProviderId)
            }
        }
        // randomTag and uvStatsPlace are two consecutive strings; swapping their order here
        // without swapping the reads would quietly exchange their values.
        out.writeString(randomTag)
        out.writeString(uvStatsPlace)
        when (server) {
            null -> out.writeInt(0)
            else -> {
                out.writeInt(1)
                out.writeInt(server)
            }
        }
        // isMobileLive uses the same two-int boolean layout: 1,1 for true, 1,0 for false, and 0
        // alone for null.
        when (isMobileLive) {
            null -> out.writeInt(0)
            else -> {
                out.writeInt(1)
                out.writeInt(if (isMobileLive) 1 else 0)
            }
        }
        when (isSpherical) {
            null -> out.writeInt(0)
            else -> {
                out.writeInt(1)
                out.writeInt(if (isSpherical) 1 else 0)
            }
        }
        when (canDislike) {
            null -> out.writeInt(0)
            else -> {
                out.writeInt(1)
                canDislike.writeToParcel(out, flags)
            }
        }
        when (titleAction) {
            null -> out.writeInt(0)
            else -> {
                out.writeInt(1)
                titleAction.writeToParcel(out, flags)
            }
        }
        when (isExplicit) {
            null -> out.writeInt(0)
            else -> {
                out.writeInt(1)
                isExplicit.writeToParcel(out, flags)
            }
        }
        // The artist lists use the flag, count and elements layout, with each AudioArtistDto
        // writing its own fields.
        when (mainArtists) {
            null -> out.writeInt(0)
            else -> {
                out.writeInt(1)
                out.writeInt(mainArtists.size)
                mainArtists.forEach { it.writeToParcel(out, flags) }
            }
        }
        when (featuredArtists) {
            null -> out.writeInt(0)
            else -> {
                out.writeInt(1)
                out.writeInt(featuredArtists.size)
                featuredArtists.forEach { it.writeToParcel(out, flags) }
            }
        }
        // subtitle is a plain string, written with no flag between the artist lists and
        // releaseDate.
        out.writeString(subtitle)
        when (releaseDate) {
            null -> out.writeInt(0)
            else -> {
                out.writeInt(1)
                out.writeInt(releaseDate)
            }
        }
        // genres is the last field written. A reader that stops earlier leaves bytes unread, and
        // one that reads further goes past this object's data in a shared parcel.
        when (genres) {
            null -> out.writeInt(0)
            else -> {
                out.writeInt(1)
                out.writeInt(genres.size)
                genres.forEach { it.writeToParcel(out, flags) }
            }
        }
    }

    // Returns 0 because no field writes a file descriptor into the parcel.
    override fun describeContents(): Int = 0

    // @JvmField exposes CREATOR as a static field, which Android's Parcelable lookup needs;
    // without it a Kotlin companion property would be reachable only through a getter.
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VideoVideoDto> = VideoParcelCreator()
    }

    // The @SerializedName annotations map the JSON strings min and full to the constants for Gson.
    // The value property holds the same text. Parcelling, however, uses the constant name (MIN,
    // FULL), not value.
    enum class ResponseTypeDto(val value: String) : Parcelable {
        @SerializedName("min")
        MIN("min"),

        @SerializedName("full")
        FULL("full");

        override fun describeContents(): Int = 0

        /**
         * Writes name, for example FULL, which ResponseTypeParcelCreator passes to valueOf.
         * Renaming a constant therefore breaks any parcel written before the rename.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(name)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ResponseTypeDto> = ResponseTypeParcelCreator()
        }
    }

    /** Video type */
    @Suppress("PARCELABLE_DESIGNATOR_MISSING")
    enum class TypeDto(val value: String) : Parcelable {
        @SerializedName("video")
        VIDEO("video"),

        @SerializedName("music_video")
        MUSIC_VIDEO("music_video"),

        @SerializedName("movie")
        MOVIE("movie"),

        @SerializedName("live")
        LIVE("live"),

        @SerializedName("short_video")
        SHORT_VIDEO("short_video");

        override fun describeContents(): Int = 0

        /**
         * Only the constant name is stored. The reader has no fallback, so the name must match an
         * existing constant when the parcel is read.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(name)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<TypeDto> = TypeParcelCreator()
        }
    }

    // readString()!! throws NullPointerException if a null string was written, and valueOf throws
    // IllegalArgumentException for a name with no matching constant. Only names produced by
    // ResponseTypeDto.writeToParcel are expected here.
    class ResponseTypeParcelCreator : Parcelable.Creator<ResponseTypeDto> {
        override fun createFromParcel(parcel: Parcel): ResponseTypeDto = ResponseTypeDto.valueOf(parcel.readString()!!)

        /**
         * Returns an array of nulls of the requested size, as the Parcelable.Creator contract
         * requires for typed arrays.
         */
        override fun newArray(size: Int): Array<ResponseTypeDto?> = arrayOfNulls(size)
    }

    // Rebuilds a VideoVideoDto by reading the fields back in the order writeToParcel wrote them;
    // the named arguments only label the values, and the evaluation order of these reads is what
    // must match the writer.
    class VideoParcelCreator : Parcelable.Creator<VideoVideoDto> {
        /**
         * Each when reads the presence flag first. 0 yields null, and any other value, not only 1,
         * is treated as present and followed by the actual read.
         */
        override fun createFromParcel(parcel: Parcel): VideoVideoDto = VideoVideoDto(
            responseType = when (parcel.readInt()) {
                0 -> null
                else -> ResponseTypeDto.CREATOR.createFromParcel(parcel)
            },
            accessKey = parcel.readString(),
            addingDate = when (parcel.readInt()) {
                0 -> null
                else -> parcel.readInt()
            },
            adsInfo = when (parcel.readInt()) {
                0 -> null
                else -> VideoAdsInfoDto.CREATOR.createFromParcel(parcel)
            },
            canComment = when (parcel.readInt()) {
                0 -> null
                else -> BaseBoolIntDto.CREATOR.createFromParcel(parcel)
            },
            canEdit = when (parcel.readInt()) {
                0 -> null
                else -> BaseBoolIntDto.CREATOR.createFromParcel(parcel)
            },
            canDelete = when (parcel.readInt()) {
                0 -> null
                else -> BaseBoolIntDto.CREATOR.createFromParcel(parcel)
            },
            canLike = when (parcel.readInt()) {
                0 -> null
                else -> BaseBoolIntDto.CREATOR.createFromParcel(parcel)
            },
            canRepost = when (parcel.readInt()) {
                0 -> null
                else -> parcel.readInt()
            },
            canSubscribe = when (parcel.readInt()) {
                0 -> null
                else -> BaseBoolIntDto.CREATOR.createFromParcel(parcel)
            },
            canAddToFaves = when (parcel.readInt()) {
                0 -> null
                else -> BaseBoolIntDto.CREATOR.createFromParcel(parcel)
            },
            canAdd = when (parcel.readInt()) {
                0 -> null
                else -> BaseBoolIntDto.CREATOR.createFromParcel(parcel)
            },
            canAttachLink = when (parcel.readInt()) {
                0 -> null
                else -> BaseBoolIntDto.CREATOR.createFromParcel(parcel)
            },
            canPlayInBackground = when (parcel.readInt()) {
                0 -> null
                else -> BaseBoolIntDto.CREATOR.createFromParcel(parcel)
            },
            canDownload = when (parcel.readInt()) {
                0 -> null
                else -> parcel.readInt()
            },
            canEditPrivacy = when (parcel.readInt()) {
                0 -> null
                else -> BaseBoolIntDto.CREATOR.createFromParcel(parcel)
            },
            isArchivalContent = when (parcel.readInt()) {
                0 -> null
                else -> parcel.readInt() != 0
            },
            isPrivate = when (parcel.readInt()) {
                0 -> null
                else -> BaseBoolIntDto.CREATOR.createFromParcel(parcel)
            },
            comments = when (parcel.readInt()) {
                0 -> null
                else -> parcel.readInt()
            },
            date = when (parcel.readInt()) {
                0 -> null
                else -> parcel.readInt()
            },
            description = parcel.readString(),
            duration = when (parcel.readInt()) {
                0 -> null
                else -> parcel.readInt()
            },
            image = when (parcel.readInt()) {
                0 -> null
                else -> {
                    val itemsize = parcel.readInt()
                    ArrayList<VideoVideoImageDto>(itemsize).apply {
                        for (index in 0 until itemsize) {
                            add(index, VideoVideoImageDto.CREATOR.createFromParcel(parcel))
                        }
                    }
                }
            },
            firstFrame = when (parcel.readInt()) {
                0 -> null
                else -> {
                    val itemsize = parcel.readInt()
                    ArrayList<VideoVideoImageDto>(itemsize).apply {
                        for (index in 0 until itemsize) {
                            add(index, VideoVideoImageDto.CREATOR.createFromParcel(parcel))
                        }
                    }
                }
            },
            width = when (parcel.readInt()) {
                0 -> null
                else -> parcel.readInt()
            },
            height = when (parcel.readInt()) {
                0 -> null
                else -> parcel.readInt()
            },
            id = when (parcel.readInt()) {
                0 -> null
                else -> parcel.readInt()
            },
            ownerId = parcel.readParcelable(VideoVideoDto::class.java.classLoader),
            userId = parcel.readParcelable(VideoVideoDto::class.java.classLoader),
            isAuthor = when (parcel.readInt()) {
                0 -> null
                else -> parcel.readInt() != 0
            },
            ovId = parcel.readString(),
            title = parcel.readString(),
            isFavorite = when (parcel.readInt()) {
                0 -> null
                else -> parcel.readInt() != 0
            },
            noAutoplay = when (parcel.readInt()) {
                0 -> null
                else -> BasePropertyExistsDto.CREATOR.createFromParcel(parcel)
            },
            player = parcel.readString(),
            processing = when (parcel.readInt()) {
                0 -> null
                else -> BasePropertyExistsDto.CREATOR.createFromParcel(parcel)
            },
            converting = when (parcel.readInt()) {
                0 -> null
                else -> BaseBoolIntDto.CREATOR.createFromParcel(parcel)
            },
            restriction = when (parcel.readInt()) {
                0 -> null
                else -> MediaRestrictionDto.CREATOR.createFromParcel(parcel)
            },
            added = when (parcel.readInt()) {
                0 -> null
                else -> BaseBoolIntDto.CREATOR.createFromParcel(parcel)
            },
            isSubscribed = when (parcel.readInt()) {
                0 -> null
                else -> BaseBoolIntDto.CREATOR.createFromParcel(parcel)
            },
            trackCode = parcel.readString(),
            repeat = when (parcel.readInt()) {
                0 -> null
                else -> BasePropertyExistsDto.CREATOR.createFromParcel(parcel)
            },
            partnerText = parcel.readString(),
            type = when (parcel.readInt()) {
                0 -> null
                else -> TypeDto.CREATOR.createFromParcel(parcel)
            },
            views = when (parcel.readInt()) {
                0 -> null
                else -> parcel.readInt()
            },
            localViews = when (parcel.readInt()) {
                0 -> null
                else -> parcel.readInt()
            },
            contentRestricted = when (parcel.readInt()) {
                0 -> null
                else -> parcel.readInt()
            },
            contentRestrictedMessage = parcel.readString(),
            albumId = when (parcel.readInt()) {
                0 -> null
                else -> parcel.readInt()
            },
            context = parcel.readString(),
            balance = when (parcel.readInt()) {
                0 -> null
                else -> parcel.readInt()
            },
            liveStatus = when (parcel.readInt()) {
                0 -> null
                else -> VideoLiveStatusDto.CREATOR.createFromParcel(parcel)
            },
            liveStartTime = when (parcel.readInt()) {
                0 -> null
                else -> parcel.readInt()
            },
            liveNotify = when (parcel.readInt()) {
                0 -> null
                else -> BaseBoolIntDto.CREATOR.createFromParcel(parcel)
            },
            spectators = when (parcel.readInt()) {
                0 -> null
                else -> parcel.readInt()
            },
            platform = parcel.readString(),
            likes = when (parcel.readInt()) {
                0 -> null
                else -> BaseLikesDto.CREATOR.createFromParcel(parcel)
            },
            reposts = when (parcel.readInt()) {
                0 -> null
                else -> BaseRepostsInfoDto.CREATOR.createFromParcel(parcel)
            },
            moderationStatus = when (parcel.readInt()) {
                0 -> null
                else -> parcel.readInt()
            },
            needMute = when (parcel.readInt()) {
                0 -> null
                else -> BasePropertyExistsDto.CREATOR.createFromParcel(parcel)
            },
            isUnitedVideo = when (parcel.readInt()) {
                0 -> null
                else -> BaseBoolIntDto.CREATOR.createFromParcel(parcel)
            },
            umaVideoReleaseId = when (parcel.readInt()) {
                0 -> null
                else -> parcel.readInt()
            },
            umaTrackId = when (parcel.readInt()) {
                0 -> null
                else -> parcel.readInt()
            },
            umaAudioReleaseId = when (parcel.readInt()) {
                0 -> null
                else -> parcel.readInt()
            },
            umaRegionRestrictions = parcel.readValue(VideoVideoDto::class.java.classLoader),
            ovProviderId = when (parcel.readInt()) {
                0 -> null
                else -> parcel.readInt()
            },
            randomTag = parcel.readString(),
            uvStatsPlace = parcel.readString(),
            server = when (parcel.readInt()) {
                0 -> null
                else -> parcel.readInt()
            },
            isMobileLive = when (parcel.readInt()) {
                0 -> null
                else -> parcel.readInt() != 0
            },
            isSpherical = when (parcel.readInt()) {
                0 -> null
                else -> parcel.readInt() != 0
            },
            canDislike = when (parcel.readInt()) {
                0 -> null
                else -> BaseBoolIntDto.CREATOR.createFromParcel(parcel)
            },
            titleAction = when (parcel.readInt()) {
                0 -> null
                else -> ActionLinksActionDto.CREATOR.createFromParcel(parcel)
            },
            isExplicit = when (parcel.readInt()) {
                0 -> null
                else -> BaseBoolIntDto.CREATOR.createFromParcel(parcel)
            },
            mainArtists = when (parcel.readInt()) {
                0 -> null
                else -> {
                    val itemsize = parcel.readInt()
                    ArrayList<AudioArtistDto>(itemsize).apply {
                        for (index in 0 until itemsize) {
                            add(index, AudioArtistDto.CREATOR.createFromParcel(parcel))
                        }
                    }
                }
            },
            featuredArtists = when (parcel.readInt()) {
                0 -> null
                else -> {
                    val itemsize = parcel.readInt()
                    ArrayList<AudioArtistDto>(itemsize).apply {
                        for (index in 0 until itemsize) {
                            add(index, AudioArtistDto.CREATOR.createFromParcel(parcel))
                        }
                    }
                }
            },
            subtitle = parcel.readString(),
            releaseDate = when (parcel.readInt()) {
                0 -> null
                else -> parcel.readInt()
            },
            genres = when (parcel.readInt()) {
                0 -> null
                else -> {
                    val itemsize = parcel.readInt()
                    ArrayList<AudioGenreDto>(itemsize).apply {
                        for (index in 0 until itemsize) {
                            add(index, AudioGenreDto.CREATOR.createFromParcel(parcel))
                        }
                    }
                }
            },
        )

        /**
         * Array factory for the outer DTO, filled with nulls as the creator contract expects.
         */
        override fun newArray(size: Int): Array<VideoVideoDto?> = arrayOfNulls(size)
    }

    // Restores a TypeDto from the name written by TypeDto.writeToParcel; TypeDto.CREATOR refers to
    // this class.
    class TypeParcelCreator : Parcelable.Creator<TypeDto> {
        /**
         * Throws NullPointerException on a null string and IllegalArgumentException on an unknown
         * name, for example a lowercase JSON value such as live instead of the constant name LIVE.
         */
        override fun createFromParcel(parcel: Parcel): TypeDto = TypeDto.valueOf(parcel.readString()!!)

        override fun newArray(size: Int): Array<TypeDto?> = arrayOfNulls(size)
    }
}
