/*
 * Parses YouTube state strings by comparing them with the constants' own names. The comparison is
 * case-sensitive, so "PLAYING" gives PLAYING but "playing" gives UNKNOWN.
 */
package ru.melvilor.dmbonus.ui.videoplayer.data

enum class YouTubePlayerState {
    READY,
    UNSTARTED,
    ENDED,
    PLAYING,
    PAUSED,
    BUFFERING,
    CUED,
    UNKNOWN;

    companion object {
        fun parseState(state: String): YouTubePlayerState {
            return when (state) {
                READY.name -> READY
                UNSTARTED.name -> UNSTARTED
                ENDED.name -> ENDED
                PLAYING.name -> PLAYING
                PAUSED.name -> PAUSED
                BUFFERING.name -> BUFFERING
                CUED.name -> CUED
                else -> UNKNOWN
            }
        }
    }
}
