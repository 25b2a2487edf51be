/*
 * Supplies ViewPager2 with one fragment per media item. Items with a picture get a
 * GalleryPictureFragment that carries the picture in its arguments, and every other item gets a
 * YouTube video fragment built from the item and its position.
 */
package ru.melvilor.dmbonus.presentation.gallerypage

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

import ru.melvilor.dmbonus.model.product.MediaWrap
import ru.melvilor.dmbonus.presentation.gallerypage.youtube.GalleryYoutubeVideoFragment

class GalleryPageAdapter(
    fragmentManager: FragmentManager,
    val lifecycle: Lifecycle,
    val items: List<MediaWrap>
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun getItemCount(): Int {
        return items.size
    }

    override fun createFragment(position: Int): Fragment {
        // The position stays below items.size, because getItemCount reports exactly that size.
        val item = items[position]
        // Any item without a picture is treated as a video, so a null pic always takes the else
        // branch.
        return if (item.pic != null) {
            GalleryPictureFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("PICTURE_STATE_KEY", item.pic)
                }
            }
        } else {
            GalleryYoutubeVideoFragment.newInstance(item, position)
        }
    }
}
