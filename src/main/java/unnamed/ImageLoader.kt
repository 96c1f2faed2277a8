package unnamed

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide

class ImageLoader {
    companion object {
        fun loadImage(context: Context, url: String, imageView: ImageView) {
            if (url.isNotBlank()) Glide.with(context).load(url).into(imageView)
        }
    }
}
