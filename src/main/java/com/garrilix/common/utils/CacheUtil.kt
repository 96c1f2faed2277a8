package com.garrilix.common.utils

import android.content.Context
import java.io.File
import java.util.Locale

/** The app's cache: its cache folders on internal and external storage. */
object CacheUtil {
    /**
     * The external cache folder is null when there is no external storage, and is then skipped.
     */
    private fun folders(context: Context) = listOfNotNull(context.cacheDir, context.externalCacheDir)

    /** The size of the cache in MB, as a bare number such as "1.25". */
    fun getTotalCacheSize(context: Context): String =
        String.format(Locale.US, "%.2f", folders(context).sumOf { size(it) } / (1024.0 * 1024.0))

    fun clearAllCache(context: Context) {
        // Empties each folder but keeps the folder itself.
        folders(context).forEach { folder -> folder.listFiles()?.forEach { it.deleteRecursively() } }
    }

    private fun size(file: File): Long = if (file.isDirectory) file.listFiles()?.sumOf { size(it) } ?: 0 else file.length()
}
