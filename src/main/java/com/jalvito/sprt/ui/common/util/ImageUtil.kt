/*
 * Shrinks a photo in place. It decodes the image downsampled by a power of two toward the
 * requested size, recompresses it as a quality-40 JPEG, overwrites the original file, and returns
 * that file in a Single.
 */
package com.jalvito.sprt.ui.common.util

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import io.reactivex.Single
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream

/*Customizable reqWidth & reqHeight*/
fun encodeImage(imagePath: String, reqWidth: Int, reqHeight: Int): Single<File> {

    // Decoding and writing happen on the calling thread before the Single is created.
    val bm: Bitmap = decodeSampledBitmapFromFilePath(imagePath, reqWidth, reqHeight)

    var encImage = ""
    try {
        val baos = ByteArrayOutputStream()
        bm.compress(Bitmap.CompressFormat.JPEG, 40, baos)
        val b = baos.toByteArray()
        encImage = Base64.encodeToString(b, Base64.DEFAULT)
        baos.flush()
        baos.close()
        bm.recycle()
    } catch (e: Exception) {
        e.printStackTrace()
    }

    // Decoding the Base64 string returns the same JPEG bytes. If compression threw, encImage is
    // still empty and the file is rewritten with no bytes.
    val dec = Base64.decode(encImage, Base64.DEFAULT)
    FileOutputStream(imagePath).use { out -> out.write(dec) }
    return Single.just(File(imagePath))
}

private fun decodeSampledBitmapFromFilePath(
    filePath: String,
    reqWidth: Int,
    reqHeight: Int
): Bitmap {

    // First decode with inJustDecodeBounds=true to check dimensions
    val options = BitmapFactory.Options()
    // The bounds-only pass fills outWidth and outHeight without allocating pixels.
    options.inJustDecodeBounds = true
    BitmapFactory.decodeFile(filePath, options)

    // Calculate inSampleSize
    options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight)

    // Decode bitmap with inSampleSize set
    options.inJustDecodeBounds = false
    return BitmapFactory.decodeFile(filePath, options)

}

private fun calculateInSampleSize(
    options: BitmapFactory.Options,
    reqWidth: Int, reqHeight: Int
): Int {
    // Raw height and width of image
    val height = options.outHeight
    val width = options.outWidth
    var inSampleSize = 1

    // Example: for a 4000x3000 image and a 1000x1000 request, the halves are 2000 wide and 1500
    // high. At 1 and at 2 one half still reaches 1000, so the size doubles to 4. There 500 and 375
    // fall short, and the image decodes to about 1000x750.
    if (height > reqHeight || width > reqWidth) {

        val halfHeight = height / 2
        val halfWidth = width / 2

        // Double inSampleSize until both halved dimensions divided by it
        // fall below the requested height and width.
        while (halfHeight / inSampleSize >= reqHeight
            || halfWidth / inSampleSize >= reqWidth
        ) {
            inSampleSize *= 2
        }
    }

    return inSampleSize
}
