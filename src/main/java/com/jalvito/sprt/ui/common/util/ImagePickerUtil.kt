/*
 * Builds RxPaparazzo single-image pickers that take a picture from the camera, the gallery or the
 * file picker and then crop it with UCrop at a fixed square or 2:1 ratio. Both public overloads
 * create the builder and pass it to one private method. That method sets the output size, the crop
 * options and the source, runs the picker on the IO scheduler and delivers results on the main
 * thread.
 */
package com.jalvito.sprt.ui.common.util

import android.app.Activity
import android.content.Context
import androidx.annotation.LongDef
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.jalvito.sprt.R
import com.miguelbcr.ui.rx_paparazzo2.RxPaparazzo
import com.miguelbcr.ui.rx_paparazzo2.entities.FileData
import com.miguelbcr.ui.rx_paparazzo2.entities.Response
import com.miguelbcr.ui.rx_paparazzo2.entities.size.CustomMaxSize
import com.miguelbcr.ui.rx_paparazzo2.entities.size.SmallSize
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.UCropActivity
import com.yalantis.ucrop.model.AspectRatio
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlin.annotation.AnnotationRetention

/**
 * Util class for selected ImagePicker
 */
class ImagePickerUtil {

    /**
     * The values are Long constants so the LongDef annotations below can limit the annotated
     * parameters to them.
     */
    companion object {
        const val CAMERA = 0L
        const val GALLERY = 1L

        const val SQUARE = 0L
        const val RECTANGLE = 1L

        /**
         * Source retention keeps these annotations for lint checks only.
         */
        @Retention(AnnotationRetention.SOURCE)
        @LongDef(CAMERA, GALLERY)
        annotation class Type

        @Retention(AnnotationRetention.SOURCE)
        @LongDef(SQUARE, RECTANGLE)
        annotation class RatioType

    }

    /**
     * The crop screen hides the grid and the bottom controls, so the user can only zoom inside a
     * fixed frame.
     */
    private fun getUCropOptions(context: Context, @RatioType aspectRatioType: Long): UCrop.Options {
        val uCropOptions = UCrop.Options()
        uCropOptions.setStatusBarColor(ContextCompat.getColor(context, R.color.colorPrimaryDark))
        uCropOptions.setToolbarColor(ContextCompat.getColor(context, R.color.colorPrimaryDark))
        uCropOptions.setShowCropGrid(false)
        // Each argument applies to one tab: scaling on the first tab and no gestures on the other
        // two.
        uCropOptions.setAllowedGestures(UCropActivity.SCALE, UCropActivity.NONE, UCropActivity.NONE)
        uCropOptions.setHideBottomControls(true)
        // One ratio is offered and index 0 selects it; any other Long value keeps UCrop's default
        // ratio options.
        when (aspectRatioType) {
            SQUARE -> uCropOptions.setAspectRatioOptions(0, AspectRatio("1:1", 1f, 1f))
            RECTANGLE -> uCropOptions.setAspectRatioOptions(0, AspectRatio("2:1", 2f, 1f))
        }

        return uCropOptions
    }

    private fun <T> getPickerObservable(
        context: Context,
        smallSize: Boolean,
        builder: RxPaparazzo.SingleSelectionBuilder<T>, @Type type: Long, @RatioType aspectRatioType: Long): Observable<Response<T, FileData>> {
        // Normal picks are capped at 1080 pixels; smallSize switches to the library's SmallSize
        // preset.
        if (!smallSize) {
            builder.size(CustomMaxSize(1080))
        } else {
            builder.size(SmallSize())
        }

        builder.crop(getUCropOptions(context, aspectRatioType))
        // Any type other than CAMERA or GALLERY falls back to the file picker.
        return when (type) {
            CAMERA -> builder.usingCamera()
            GALLERY -> builder.usingGallery()
            else -> builder.usingFiles()
        }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun getPickerObservable(
        activity: Activity,
        @Type type: Long,
        @RatioType aspectRatioType: Long, smallSize: Boolean = false
    ): Observable<Response<Activity, FileData>> {
        val builder = RxPaparazzo.single(activity)
        return getPickerObservable(activity as Context, smallSize, builder, type, aspectRatioType)
    }

    fun getPickerObservable(
        fragment: Fragment,
        @Type type: Long,
        @RatioType aspectRatioType: Long, smallSize: Boolean = false
    ): Observable<Response<Fragment, FileData>>? {
        // Returns null without starting a picker when the fragment has no context.
        return fragment.context?.let {
            val builder = RxPaparazzo.single(fragment)
            getPickerObservable(it, smallSize, builder, type, aspectRatioType)
        }
    }
}
