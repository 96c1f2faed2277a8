package unnamed

import android.app.Activity
import android.media.MediaScannerConnection
import android.os.Environment
import java.io.File
import java.net.URL
import kotlin.concurrent.thread

interface ImageDownloadListener {
    fun onError()
    fun onSuccess()
}

/** Saves an image from the web into the pictures folder, where the gallery finds it. */
class ImageDownloader(private val activity: Activity) {
    private var url = ""
    private var listener: ImageDownloadListener? = null

    fun setUrl(url: String) = apply { this.url = url }

    fun setOnDownloadListener(listener: ImageDownloadListener) = apply { this.listener = listener }

    /** Downloads off the main thread; the listener hears the outcome on it. */
    fun start() {
        thread {
            // Any exception, such as a bad URL or no storage access, becomes null and goes to
            // onError.
            val file = runCatching {
                val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).apply { mkdirs() }
                // Named after the text after the URL's last '/', query string included; a file of
                // that name is overwritten.
                File(dir, url.substringAfterLast('/')).apply { writeBytes(URL(url).readBytes()) }
            }.getOrNull()
            activity.runOnUiThread {
                if (file == null) {
                    listener?.onError()
                } else {
                    // The scan lets the gallery list the file; success is reported without waiting
                    // for it.
                    MediaScannerConnection.scanFile(activity, arrayOf(file.path), null, null)
                    listener?.onSuccess()
                }
            }
        }
    }
}
