/*
 * Downloads an image with Picasso on a background thread, saves it as a full-quality JPEG in a new
 * temp file in the external cache directory, and passes the listener a FileProvider content Uri
 * for that file.
 */
package com.jalvito.sprt.ui.common.util

import android.graphics.Bitmap
import android.net.Uri
import androidx.core.content.FileProvider
import com.jalvito.sprt.App
import com.jalvito.sprt.BuildConfig
import com.squareup.picasso.Picasso
import java.io.File
import java.io.FileOutputStream
import org.jetbrains.anko.doAsync

class FileUtil {

    companion object {
        private const val FILE_PROVIDER_AUTHORITY = ".file_provider"
        private const val TEMP_FILE_PREFIX = "temp_share_"
        private const val TEMP_FILE_SUFFIX = ".jpeg"
        private const val TEMP_FILE_COMPRESS_QUALITY = 100


        fun getPictureUri(eventPictureUrl: String?, uriListener: (Uri) -> Unit) {
            doAsync {
                val bitmap = Picasso.with(App.context).load(eventPictureUrl).get()
                val file =
                        File.createTempFile(TEMP_FILE_PREFIX, TEMP_FILE_SUFFIX, App.context.externalCacheDir)
                val fileOutputStream = FileOutputStream(file)
                bitmap.compress(Bitmap.CompressFormat.JPEG, TEMP_FILE_COMPRESS_QUALITY, fileOutputStream)
                fileOutputStream.close()
                // The authority is the application ID plus a suffix, so a provider must be
                // declared with exactly that authority or getUriForFile fails.
                val pictureUri = FileProvider.getUriForFile(App.context, BuildConfig.APPLICATION_ID + FILE_PROVIDER_AUTHORITY, file)
                // The listener is called on the doAsync background thread, not on the main thread.
                uriListener(pictureUri)
            }
        }
    }

}
