/*
 * Immutable holder pairing an Android context with a Coil image loader.
 */
package spay.payment

import android.content.Context
import coil.ImageLoader

public class ImageLoaderHolder(
  public val context: Context,
  public val imageLoader: ImageLoader,
)
