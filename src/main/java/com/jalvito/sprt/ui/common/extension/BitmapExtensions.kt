/*
 * Rounds bitmap corners by masking, and saves a bitmap as a PNG in external storage after turning
 * it upright by its EXIF orientation. rotateBitmap reads the orientation of the image at src, maps
 * it to degrees, rotates with a Matrix and returns the absolute path that writeToFile gives back.
 * Each failure path that is caught falls back to writeToFile on the unrotated receiver.
 */
package com.jalvito.sprt.ui.common.extension

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.media.ExifInterface
import android.os.Build
import android.os.Environment
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.lang.reflect.InvocationTargetException
import org.joda.time.DateTime

/**
 * Draws an opaque rounded rectangle as a mask on a transparent canvas, then draws the receiver
 * with SRC_IN so only pixels inside the mask keep their colour; the mask colour never shows and
 * the receiver is left untouched.
 */
fun Bitmap.roundCorners(radius: Float): Bitmap {
    val outputBitmap = Bitmap.createBitmap(this.width, this.height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(outputBitmap)
    val paint = Paint()
    val rect = Rect(0, 0, this.width, this.height)
    val rectF = RectF(rect)
    paint.isAntiAlias = false
    canvas.drawARGB(0, 0, 0, 0)
    paint.color = 0xffff0000.toInt()
    canvas.drawRoundRect(rectF, radius, radius, paint)
    paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
    canvas.drawBitmap(this, 0f, 0f, paint)
    return outputBitmap
}

/**
 * The file name is the milliseconds elapsed in the current day, so two calls in the same
 * millisecond share one file and the later one overwrites it.
 */
fun Bitmap.writeToFile(): String {
    val file = File(
        Environment.getExternalStorageDirectory(),
        "${DateTime().millisOfDay().get()}.png"
    )
    file.createNewFile()
    val bitmap = this
    val bos = ByteArrayOutputStream()
    // PNG is lossless, so the quality argument 0 has no effect; the whole image is encoded in
    // memory before the file is opened.
    bitmap.compress(Bitmap.CompressFormat.PNG, 0, bos)
    val bitmapData = bos.toByteArray()
    val fos = FileOutputStream(file)
    try {
        fos.write(bitmapData)
        fos.flush()
    } finally {
        fos.close()
    }
    return file.absolutePath
}

fun Bitmap.rotateBitmap(src: String): String {
    try {
        val exifOrientation = getExifOrientation(src)
        if (exifOrientation == 1) {
            return this.writeToFile()
        }
        val matrix = Matrix()
        // Only the three pure rotations map to degrees, e.g. ORIENTATION_ROTATE_90 gives 90;
        // mirrored or unknown tags give 0 and the matrix stays identity.
        val rotation = exifToDegrees(exifOrientation).toFloat()
        if (rotation != 0f) matrix.preRotate(rotation)
        return try {
            val bitmap = Bitmap.createBitmap(this, 0, 0, width, height, matrix, true)
            // After a successful rotation and write the receiver is recycled, so callers must not
            // draw it again.
            val path = bitmap.writeToFile()
            this.recycle()
            path
        } catch (err: OutOfMemoryError) {
            err.printStackTrace()
            writeToFile()
        }
    } catch (err: IOException) {
        err.printStackTrace()
    }

    return writeToFile()
}

private fun exifToDegrees(exifOrientation: Int): Int {
    return when (exifOrientation) {
        ExifInterface.ORIENTATION_ROTATE_90 -> 90
        ExifInterface.ORIENTATION_ROTATE_180 -> 180
        ExifInterface.ORIENTATION_ROTATE_270 -> 270
        else -> 0
    }
}

// Reads the EXIF orientation through reflection; falls back to normal orientation on failure.
private fun getExifOrientation(src: String): Int {
    var orientation = ExifInterface.ORIENTATION_NORMAL
    try {
        if (Build.VERSION.SDK_INT >= 5) {
            val exifClass = Class.forName("android.media.ExifInterface")
            @Suppress("UNCHECKED_CAST")
            val exifConstructor = exifClass.getConstructor(src::class.java)
            val exifInstance = exifConstructor.newInstance(src)
            val getAttributeInt =
                exifClass.getMethod("getAttributeInt", src::class.java, Int::class.java)
            @Suppress("UNCHECKED_CAST")
            val tagOrientation = exifClass.getField("TAG_ORIENTATION").get(null) as String
            orientation =
                getAttributeInt.invoke(exifInstance, tagOrientation, ExifInterface.ORIENTATION_NORMAL) as Int
        }
    } catch (ex: ClassNotFoundException) {
        ex.printStackTrace()
    } catch (ex: SecurityException) {
        ex.printStackTrace()
    } catch (ex: NoSuchMethodException) {
        ex.printStackTrace()
    } catch (ex: IllegalArgumentException) {
        ex.printStackTrace()
    } catch (ex: InstantiationException) {
        ex.printStackTrace()
    } catch (ex: IllegalAccessException) {
        ex.printStackTrace()
    } catch (ex: InvocationTargetException) {
        ex.printStackTrace()
    } catch (ex: NoSuchFieldException) {
        ex.printStackTrace()
    }

    return orientation
}
