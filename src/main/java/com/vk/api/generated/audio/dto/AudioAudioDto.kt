/*
 * Holds one audio track record, filled by Gson from the JSON keys named in @SerializedName, and
 * copies it through an Android Parcel. writeToParcel emits the fields in constructor order, and
 * CREATOR.createFromParcel reads them back in that same order, so the two sequences form one
 * untagged wire layout. Each nullable field that is neither a String nor an Any? is preceded by an
 * int flag, 0 for null and 1 for present. Nested DTOs and the three nested enums write themselves
 * inline into the same parcel. A change on either side must be made at the same position on the
 * other.
 */
package com.vk.api.generated.audio.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.vk.api.generated.podcast.dto.PodcastInfoDto

/**
 * Only the first five parameters are non-nullable and have no default; all later ones default to
 * null. Because every property is private, the parcel round trip and the generated data class
 * members are the only access this code shows.
 */
data class AudioAudioDto(
    @SerializedName("artist") private val artist: String,
    @SerializedName("id") private val id: Int,
    @SerializedName("owner_id") private val ownerId: com.vk.dto.common.id.UserId,
    @SerializedName("title") private val title: String,
    @SerializedName("duration") private val duration: Int,
    @SerializedName("access_key") private val accessKey: String? = null,
    @SerializedName("ads") private val ads: AudioAdsDto? = null,
    @SerializedName("is_explicit") private val isExplicit: Boolean? = null,
    @SerializedName("is_focus_track") private val isFocusTrack: Boolean? = null,
    @SerializedName("is_licensed") private val isLicensed: Boolean? = null,
    @SerializedName("track_code") private val trackCode: String? = null,
    @SerializedName("url") private val url: String? = null,
    @SerializedName("date") private val date: Int? = null,
    @SerializedName("album_id") private val albumId: Int? = null,
    @SerializedName("has_lyrics") private val hasLyrics: Boolean? = null,
    @SerializedName("genre_id") private val genreId: GenreIdDto? = null,
    @SerializedName("no_search") private val noSearch: com.vk.api.generated.base.dto.BaseBoolIntDto? = null,
    @SerializedName("album") private val album: AudioAudioAlbumDto? = null,
    @SerializedName("release_id") private val releaseId: Int? = null,
    @SerializedName("track_id") private val trackId: Int? = null,
    @SerializedName("region_restrictions") private val regionRestrictions: Any? = null,
    @SerializedName("mstcp_type") private val mstcpType: MstcpTypeDto? = null,
    @SerializedName("track_genre_id") private val trackGenreId: TrackGenreIdDto? = null,
    @SerializedName("itunes_preview") private val itunesPreview: Any? = null,
    @SerializedName("content_restricted") private val contentRestricted: AudioRestrictionDto? = null,
    @SerializedName("main_artists") private val mainArtists: List<AudioArtistDto>? = null,
    @SerializedName("featured_artists") private val featuredArtists: List<AudioArtistDto>? = null,
    @SerializedName("subtitle") private val subtitle: String? = null,
    @SerializedName("album_part_number") private val albumPartNumber: Int? = null,
    @SerializedName("performer") private val performer: String? = null,
    @SerializedName("podcast_info") private val podcastInfo: PodcastInfoDto? = null,
    @SerializedName("audio_chart_info") private val audioChartInfo: AudioChartInfoDto? = null,
    @SerializedName("original_sound_video_id") private val originalSoundVideoId: String? = null,
    @SerializedName("short_videos_allowed") private val shortVideosAllowed: Boolean? = null,
    @SerializedName("stories_allowed") private val storiesAllowed: Boolean? = null,
    @SerializedName("stories_cover_allowed") private val storiesCoverAllowed: Boolean? = null,
    @SerializedName("in_clips_favorite_allowed") private val inClipsFavoriteAllowed: Boolean? = null,
    @SerializedName("in_clips_favorite") private val inClipsFavorite: Boolean? = null,
    @SerializedName("dmca_blocked") private val dmcaBlocked: Boolean? = null,
    @SerializedName("kws_skip") private val kwsSkip: List<List<Float>>? = null,
    @SerializedName("audio_voice_assistant") private val audioVoiceAssistant: AudioVoiceAssistantDto? = null,
    @SerializedName("is_official") private val isOfficial: Boolean? = null,
    @SerializedName("special_project_id") private val specialProjectId: Int? = null,
) : Parcelable {

    // Pairs each genre with its numeric id in value, while the @SerializedName string is what Gson
    // matches in JSON. Declaration order is not numeric: ALTERNATIVE (21) sits before DUBSTEP (8)
    // and OTHER (18) comes last. Parceling uses the constant name, not the ordinal, so reordering
    // the constants does not change parcel contents.
    enum class GenreIdDto(val value: Int) : Parcelable {
        @SerializedName("1")
        ROCK(1),

        @SerializedName("2")
        POP(2),

        @SerializedName("3")
        RAP_AND_HIP_HOP(3),

        @SerializedName("4")
        EASY_LISTENING(4),

        @SerializedName("5")
        HOUSE_AND_DANCE(5),

        @SerializedName("6")
        INSTRUMENTAL(6),

        @SerializedName("7")
        METAL(7),

        @SerializedName("21")
        ALTERNATIVE(21),

        @SerializedName("8")
        DUBSTEP(8),

        @SerializedName("1001")
        JAZZ_AND_BLUES(1001),

        @SerializedName("10")
        DRUM_AND_BASS(10),

        @SerializedName("11")
        TRANCE(11),

        @SerializedName("12")
        CHANSON(12),

        @SerializedName("13")
        ETHNIC(13),

        @SerializedName("14")
        ACOUSTIC_AND_VOCAL(14),

        @SerializedName("15")
        REGGAE(15),

        @SerializedName("16")
        CLASSICAL(16),

        @SerializedName("17")
        INDIE_POP(17),

        @SerializedName("19")
        SPEECH(19),

        @SerializedName("22")
        ELECTROPOP_AND_DISCO(22),

        @SerializedName("18")
        OTHER(18),
        ;

        /**
         * Returns 0 because nothing written here needs special handling such as a file descriptor.
         */
        override fun describeContents(): Int = 0

        /**
         * Writes the constant name, not value or ordinal, as a single string.
         */
        override fun writeToParcel(out: Parcel, flags: Int) = out.writeString(name)

        companion object {
            // @JvmField makes CREATOR a plain static field, the form Parcel.readParcelable looks
            // up. Inside this file the enum CREATORs are only called directly.
            @JvmField
            val CREATOR: Parcelable.Creator<GenreIdDto> = object : Parcelable.Creator<GenreIdDto> {
                // valueOf throws IllegalArgumentException when no constant has the read name, and
                // !! throws if the string read was null.
                override fun createFromParcel(parcel: Parcel): GenreIdDto =
                    GenreIdDto.valueOf(parcel.readString()!!)

                // Required by the Parcelable.Creator contract; the array slots start as null.
                override fun newArray(size: Int): Array<GenreIdDto?> = arrayOfNulls(size)
            }
        }
    }

    // Three constants with values 0 to 2, using the same name-based parcel form as GenreIdDto.
    enum class MstcpTypeDto(val value: Int) : Parcelable {
        @SerializedName("0")
        UGC(0),

        @SerializedName("1")
        MASTER_COPY(1),

        @SerializedName("2")
        COPY_OF_MASTER_COPY(2),
        ;

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) = out.writeString(name)

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<MstcpTypeDto> = object : Parcelable.Creator<MstcpTypeDto> {
                override fun createFromParcel(parcel: Parcel): MstcpTypeDto =
                    MstcpTypeDto.valueOf(parcel.readString()!!)

                override fun newArray(size: Int): Array<MstcpTypeDto?> = arrayOfNulls(size)
            }
        }
    }

    // Not the same set as GenreIdDto: CHANSON, SPEECH and OTHER are absent, and value 8 is
    // DUBSTEP_AND_TRAP rather than DUBSTEP. Because parceling uses names, a GenreIdDto name such
    // as DUBSTEP would make valueOf here throw.
    enum class TrackGenreIdDto(val value: Int) : Parcelable {
        @SerializedName("1")
        ROCK(1),

        @SerializedName("2")
        POP(2),

        @SerializedName("3")
        RAP_AND_HIP_HOP(3),

        @SerializedName("5")
        HOUSE_AND_DANCE(5),

        @SerializedName("6")
        INSTRUMENTAL(6),

        @SerializedName("4")
        EASY_LISTENING(4),

        @SerializedName("7")
        METAL(7),

        @SerializedName("8")
        DUBSTEP_AND_TRAP(8),

        @SerializedName("10")
        DRUM_AND_BASS(10),

        @SerializedName("11")
        TRANCE(11),

        @SerializedName("13")
        ETHNIC(13),

        @SerializedName("14")
        ACOUSTIC_AND_VOCAL(14),

        @SerializedName("15")
        REGGAE(15),

        @SerializedName("16")
        CLASSICAL(16),

        @SerializedName("17")
        INDIE_POP(17),

        @SerializedName("21")
        ALTERNATIVE(21),

        @SerializedName("22")
        ELECTROPOP_AND_DISCO(22),

        @SerializedName("1001")
        JAZZ_AND_BLUES(1001),
        ;

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) = out.writeString(name)

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<TrackGenreIdDto> =
                object : Parcelable.Creator<TrackGenreIdDto> {
                    override fun createFromParcel(parcel: Parcel): TrackGenreIdDto =
                        TrackGenreIdDto.valueOf(parcel.readString()!!)

                    override fun newArray(size: Int): Array<TrackGenreIdDto?> = arrayOfNulls(size)
                }
        }
    }

    // Returns 0 for the same reason as in the enums: no file descriptors are written.
    override fun describeContents(): Int = 0

    // Writes every field in a fixed order that createFromParcel mirrors. For example, isExplicit =
    // false writes 1 then 0, isExplicit = null writes only 0, and date = 0 writes 1 then 0, so a
    // zero value stays distinct from absence.
    override fun writeToParcel(out: Parcel, flags: Int) {
        // writeString records null itself, so no flag precedes String fields, and readString
        // returns that null.
        out.writeString(artist)
        out.writeInt(id)
        // writeParcelable stores the class name before the object, which readParcelable later
        // resolves with a class loader.
        out.writeParcelable(ownerId, flags)
        out.writeString(title)
        out.writeInt(duration)
        out.writeString(accessKey)
        if (ads == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The nested DTO writes its fields inline right after the flag. AudioAdsDto.CREATOR
            // must consume exactly what it wrote, or every later field is misread.
            ads.writeToParcel(out, flags)
        }
        if (isExplicit == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // Booleans become 1 or 0 after the presence flag, giving three states: absent, true or
            // false.
            out.writeInt(if (isExplicit) 1 else 0)
        }
        if (isFocusTrack == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (isFocusTrack) 1 else 0)
        }
        if (isLicensed == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (isLicensed) 1 else 0)
        }
        out.writeString(trackCode)
        out.writeString(url)
        if (date == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(date)
        }
        if (albumId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(albumId)
        }
        if (hasLyrics == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (hasLyrics) 1 else 0)
        }
        if (genreId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The enum writes only its name string after the flag.
            genreId.writeToParcel(out, flags)
        }
        if (noSearch == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            noSearch.writeToParcel(out, flags)
        }
        if (album == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            album.writeToParcel(out, flags)
        }
        if (releaseId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(releaseId)
        }
        if (trackId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(trackId)
        }
        // Declared as Any?, so it goes through writeValue, which prepends its own type tag and
        // encodes null, so no flag is needed. Only types writeValue can marshal may be stored
        // here; any other type makes it throw at write time.
        out.writeValue(regionRestrictions)
        if (mstcpType == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            mstcpType.writeToParcel(out, flags)
        }
        if (trackGenreId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            trackGenreId.writeToParcel(out, flags)
        }
        // Same writeValue scheme as regionRestrictions.
        out.writeValue(itunesPreview)
        if (contentRestricted == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            contentRestricted.writeToParcel(out, flags)
        }
        // Lists are written as the flag, the size, then each element inline with no per-element
        // marker. Two artists give 1, 2, artist, artist; an empty list gives 1, 0; null gives 0.
        // Empty and null therefore survive the round trip as different values.
        if (mainArtists == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(mainArtists.size)
            mainArtists.forEach {
                it.writeToParcel(out, flags)
            }
        }
        // Same layout as mainArtists.
        if (featuredArtists == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(featuredArtists.size)
            featuredArtists.forEach {
                it.writeToParcel(out, flags)
            }
        }
        out.writeString(subtitle)
        if (albumPartNumber == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(albumPartNumber)
        }
        out.writeString(performer)
        if (podcastInfo == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            podcastInfo.writeToParcel(out, flags)
        }
        if (audioChartInfo == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            audioChartInfo.writeToParcel(out, flags)
        }
        out.writeString(originalSoundVideoId)
        if (shortVideosAllowed == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (shortVideosAllowed) 1 else 0)
        }
        if (storiesAllowed == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (storiesAllowed) 1 else 0)
        }
        if (storiesCoverAllowed == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (storiesCoverAllowed) 1 else 0)
        }
        if (inClipsFavoriteAllowed == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (inClipsFavoriteAllowed) 1 else 0)
        }
        if (inClipsFavorite == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (inClipsFavorite) 1 else 0)
        }
        if (dmcaBlocked == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (dmcaBlocked) 1 else 0)
        }
        // For the nested float lists, [[1.5, 3.0], [7.0]] writes 1, 2, then 2, 1.5f, 3.0f, then 1,
        // 7.0f. An empty inner list writes just its size 0.
        if (kwsSkip == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(kwsSkip.size)
            kwsSkip.forEach {
                out.writeInt(it.size)
                it.forEach { out.writeFloat(it) }
            }
        }
        if (audioVoiceAssistant == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            audioVoiceAssistant.writeToParcel(out, flags)
        }
        if (isOfficial == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (isOfficial) 1 else 0)
        }
        // This is the last field on both sides. A field added after it must also be read after
        // specialProjectId.
        if (specialProjectId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(specialProjectId)
        }
    }

    // Holds the CREATOR that Android uses to rebuild AudioAudioDto from a parcel.
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AudioAudioDto> = object : Parcelable.Creator<AudioAudioDto> {
            // Kotlin evaluates arguments in the order they appear at the call site. Here that
            // order matches writeToParcel, and that is what lines the reads up with the writes.
            // Moving a named argument would shift its read position even though the name still
            // binds it to the right parameter. artist and title use !!, so a null string read
            // there throws NullPointerException.
            override fun createFromParcel(parcel: Parcel): AudioAudioDto = AudioAudioDto(
                artist = parcel.readString()!!,
                id = parcel.readInt(),
                ownerId = parcel.readParcelable(AudioAudioDto::class.java.classLoader)!!,
                title = parcel.readString()!!,
                duration = parcel.readInt(),
                accessKey = parcel.readString(),
                ads = if (parcel.readInt() == 0) null else AudioAdsDto.CREATOR.createFromParcel(parcel),
                isExplicit = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                isFocusTrack = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                isLicensed = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                trackCode = parcel.readString(),
                url = parcel.readString(),
                date = if (parcel.readInt() == 0) null else parcel.readInt(),
                albumId = if (parcel.readInt() == 0) null else parcel.readInt(),
                hasLyrics = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                genreId = if (parcel.readInt() == 0) null else GenreIdDto.CREATOR.createFromParcel(parcel),
                noSearch = if (parcel.readInt() == 0) null else com.vk.api.generated.base.dto.BaseBoolIntDto.CREATOR.createFromParcel(parcel),
                album = if (parcel.readInt() == 0) null else AudioAudioAlbumDto.CREATOR.createFromParcel(parcel),
                releaseId = if (parcel.readInt() == 0) null else parcel.readInt(),
                trackId = if (parcel.readInt() == 0) null else parcel.readInt(),
                regionRestrictions = parcel.readValue(AudioAudioDto::class.java.classLoader),
                mstcpType = if (parcel.readInt() == 0) null else MstcpTypeDto.CREATOR.createFromParcel(parcel),
                trackGenreId = if (parcel.readInt() == 0) null else TrackGenreIdDto.CREATOR.createFromParcel(parcel),
                itunesPreview = parcel.readValue(AudioAudioDto::class.java.classLoader),
                contentRestricted = if (parcel.readInt() == 0) null else AudioRestrictionDto.CREATOR.createFromParcel(parcel),
                mainArtists = if (parcel.readInt() == 0) null else {
                    // Reads exactly the stored count and pre-sizes the list with it, then creates
                    // that many AudioArtistDto records in sequence from the same parcel.
                    val size = parcel.readInt()
                    val list = ArrayList<AudioArtistDto>(size)
                    repeat(size) {
                        list.add(AudioArtistDto.CREATOR.createFromParcel(parcel))
                    }
                    list
                },
                featuredArtists = if (parcel.readInt() == 0) null else {
                    // Mirrors the mainArtists read for the featured artists.
                    val size = parcel.readInt()
                    val list = ArrayList<AudioArtistDto>(size)
                    repeat(size) {
                        list.add(AudioArtistDto.CREATOR.createFromParcel(parcel))
                    }
                    list
                },
                subtitle = parcel.readString(),
                albumPartNumber = if (parcel.readInt() == 0) null else parcel.readInt(),
                performer = parcel.readString(),
                podcastInfo = if (parcel.readInt() == 0) null else PodcastInfoDto.CREATOR.createFromParcel(parcel),
                audioChartInfo = if (parcel.readInt() == 0) null else AudioChartInfoDto.CREATOR.createFromParcel(parcel),
                originalSoundVideoId = parcel.readString(),
                shortVideosAllowed = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                storiesAllowed = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                storiesCoverAllowed = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                inClipsFavoriteAllowed = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                inClipsFavorite = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                dmcaBlocked = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                kwsSkip = if (parcel.readInt() == 0) null else {
                    // The outer size gives how many inner lists follow.
                    val size = parcel.readInt()
                    val list = ArrayList<List<Float>>(size)
                    repeat(size) {
                        // Each inner list is written as its size followed by the floats
                        val innerSize = parcel.readInt()
                        // Pre-sizes the inner list with the count just read, so repeat consumes
                        // exactly that many floats before the next inner size.
                        val inner = ArrayList<Float>(innerSize)
                        repeat(innerSize) {
                            inner.add(parcel.readFloat())
                        }
                        list.add(inner)
                    }
                    list
                },
                audioVoiceAssistant = if (parcel.readInt() == 0) null else AudioVoiceAssistantDto.CREATOR.createFromParcel(parcel),
                isOfficial = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                specialProjectId = if (parcel.readInt() == 0) null else parcel.readInt(),
            )

            // Required by the Parcelable.Creator contract; the array slots start as null.
            override fun newArray(size: Int): Array<AudioAudioDto?> = arrayOfNulls(size)
        }
    }
}
