/*
 * Glide wrappers that skip the load when the url is blank, which leaves the view's current image
 * in place.
 */
package unnamed

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide

class ImageLoader {
    companion object {
        fun loadImage(context: Context, url: String, imageView: ImageView) {
            // Glide ties the request to the lifecycle of the given context.
            if (url.isNotBlank()) Glide.with(context).load(url).into(imageView)
        }

        /** A user's round picture; no context, no picture. */
        fun loadAvatar(context: Context?, url: String, imageView: ImageView) {
            if (context != null && url.isNotBlank()) Glide.with(context).load(url).circleCrop().into(imageView)
        }
    }
}
