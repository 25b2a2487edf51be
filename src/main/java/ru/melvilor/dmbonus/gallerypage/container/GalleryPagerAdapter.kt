/*
 * Supplies one page fragment per MediaWrap to a ViewPager2. Picture items get a
 * PicturePageFragment. Video items get a VideoPlayerFragment when autoplay is on, and also as the
 * fallback. A YouTubeFragment is used only for a YouTube video when the context reports the
 * YouTube player available and autoplay is off. Both kinds of video page receive the same argument
 * bundle from putArguments.
 */
package ru.melvilor.dmbonus.gallerypage.container

import android.content.Context
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import ru.melvilor.dmbonus.basepresentation.BaseScreenFragment
import ru.melvilor.dmbonus.domain.legacy.model.commons.MediaWrap
import ru.melvilor.dmbonus.domain.legacy.model.commons.Video
import ru.melvilor.dmbonus.ext.isYoutubePlayerAvailable
import ru.melvilor.dmbonus.gallerypage.page.PicturePageFragment
import ru.melvilor.dmbonus.gallerypage.page.videoPlayer.VideoPlayerFragment
import ru.melvilor.dmbonus.gallerypage.page.youtube.YouTubeFragment

class GalleryPagerAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    private val items: List<MediaWrap>,
    private val autoPlayVideo: Boolean,
    private val context: Context,
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun getItemCount() = items.size

    override fun createFragment(position: Int): Fragment {
        val item = items[position]

        // Branch order matters. A media with both a picture URL and a video is shown as a picture.
        // Autoplay is checked before YouTube, so with autoplay on even YouTube videos use
        // VideoPlayerFragment.
        when {
            item.pictureUrl != null -> {
                return PicturePageFragment().apply {
                    arguments = bundleOf("PICTURE_STATE_KEY" to item.pictureUrl)
                }
            }
            item.video != null && autoPlayVideo -> {
                return VideoPlayerFragment().apply {
                    putArguments(this, item, position)
                }
            }
            item.video?.getVideoType() == Video.VideoType.Youtube && context.isYoutubePlayerAvailable() -> {
                return YouTubeFragment().apply {
                    putArguments(this, item, position)
                }
            }
            else -> {
                return VideoPlayerFragment().apply {
                    putArguments(this, item, position)
                }
            }
        }
    }

    companion object {
        /**
         * Packs the video, product name and pager position into the fragment's arguments.
         */
        private fun putArguments(result: BaseScreenFragment, item: MediaWrap, position: Int) {
            result.arguments = bundleOf(
                "VIDEO_STATE_KEY" to item.video,
                "ARG_PRODUCT_NAME" to item.goodsName,
                "ARG_POSITION_IN_LIST" to position
            )
        }
    }
}
