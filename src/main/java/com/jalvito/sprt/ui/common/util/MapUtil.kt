/*
 * Builds map marker bitmaps by tinting a pin background, layering an icon or a drawn number over
 * it, rasterizing the result and adding a blurred drop shadow. The public pin methods each hand a
 * normal and a selected variant to a BitmapCallback; the two variants differ only in background
 * color. Null sports and numbers are rendered synchronously. Sport icons are fetched by URL
 * through Picasso inside an Observable, then squared and tinted, with a local icon chosen by sport
 * id as the fallback. The only shared state is the Context used for resources.
 */
package com.jalvito.sprt.ui.common.util

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.util.Log

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import com.jalvito.sprt.R
import com.jalvito.sprt.service.model.Sport
import com.jalvito.sprt.ui.common.extension.applySchedulers
import com.jalvito.sprt.ui.common.extension.getPx
import com.squareup.picasso.Picasso

import io.reactivex.Observable

/**
 * Every method reads resources through the given context, so it must be able to resolve the app's
 * drawables, colors and fonts.
 */
class MapUtil(private val context: Context) {

    companion object {
        const val TAG = "MapUtil"

        const val DEFAULT_MAP_ZOOM = 14f
    }

    /**
     * If the resource resolves to null, the 1 fallbacks are never used for sizing, because
     * generateBitmapFromDrawable makes a 1x1 bitmap for a null drawable.
     */
    fun addShadow(@DrawableRes imageResId: Int): Bitmap {
        val drawable = AppCompatResources.getDrawable(context, imageResId)
        return addShadow(generateBitmapFromDrawable(drawable, drawable?.intrinsicWidth ?: 1, drawable?.intrinsicHeight ?: 1))
    }

    fun addShadow(@DrawableRes imageResId: Int, @ColorInt shadowColor: Int): Bitmap {
        val drawable = AppCompatResources.getDrawable(context, imageResId)
        return addShadow(generateBitmapFromDrawable(drawable, drawable?.intrinsicWidth ?: 1, drawable?.intrinsicHeight ?: 1), shadowColor)
    }

    /**
     * Uses the light map shadow color from resources as the default.
     */
    fun addShadow(bm: Bitmap) = addShadow(bm, ContextCompat.getColor(context, R.color.colorLightMapShadow))

    /**
     * Passes getPx(0) as the horizontal offset and getPx(1) as both the vertical offset and the
     * blur radius.
     */
    private fun addShadow(bm: Bitmap, @ColorInt shadowColor: Int) = addShadow(bm, shadowColor, getPx(0).toFloat(), getPx(1).toFloat(), getPx(1).toFloat())

    /**
     * The output grows by 2*sizeX in width and 2*sizeY in height. The shadow is drawn at (0,
     * sizeY) and the original at (sizeX, 0). For example, a 40x60 bitmap with sizeX 0 and sizeY 3
     * gives 40x66, with the shadow 3 px below the icon.
     */
    fun addShadow(bm: Bitmap, @ColorInt shadowColor: Int, sizeX: Float, sizeY: Float, sizeBlur: Float): Bitmap {

        // ALPHA_8 keeps only the alpha information of the source
        val mAlphaBitmap = Bitmap.createBitmap(bm.width, bm.height, Bitmap.Config.ALPHA_8)

        val mCanvas = Canvas(mAlphaBitmap)
        val mPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        // Drawing the source into the ALPHA_8 bitmap copies only its coverage, which becomes the
        // shadow's shape.
        mCanvas.drawBitmap(bm, 0f, 0f, mPaint)

        //Fill bitmap with color
        mCanvas.drawColor(shadowColor, PorterDuff.Mode.SRC_IN)

        //Make the bitmap a light blurred shadow (fiddle with blur radius to control shadow "lightness")
        val mFilterBlur = BlurMaskFilter(sizeBlur, BlurMaskFilter.Blur.NORMAL)
        // Reset clears the earlier paint settings, so anti-aliasing has to be switched on again.
        mPaint.reset()  // set paint to defaults
        mPaint.isAntiAlias = true
        // An ALPHA_8 bitmap drawn with a paint takes the paint's color, which is what colors the
        // shadow.
        mPaint.color = shadowColor
        mPaint.maskFilter = mFilterBlur
        mPaint.isFilterBitmap = true

        val mergedBitmap = Bitmap.createBitmap((bm.width + 2*sizeX).toInt(), (bm.height + 2*sizeY).toInt(), Bitmap.Config.ARGB_8888)
        val mCanvasMerge = Canvas(mergedBitmap)

        // The shadow must be drawn before the original so the original ends up on top.
        mCanvasMerge.drawBitmap(mAlphaBitmap, 0f, sizeY, mPaint)
        mCanvasMerge.drawBitmap(bm, sizeX, 0f, null)
        // The alpha bitmap is recycled only after both draws, since it is not used again.
        mAlphaBitmap.recycle()

        return mergedBitmap
    }

    /**
     * mutate() gives this drawable its own state, so tinting it does not change other drawables
     * loaded from the same pin resource. A GradientDrawable gets its fill replaced. Anything else
     * is tinted with SRC_IN, which keeps the shape's alpha. The result is null if the resource
     * cannot be loaded.
     */
    private fun generateBgDrawable(@ColorInt color: Int): Drawable? {
        val iconDrawable = AppCompatResources.getDrawable(context, R.drawable.pin)?.mutate()
        // Set color to drawable
        if (iconDrawable is GradientDrawable) {
            iconDrawable.setColor(color)
        } else {
            iconDrawable?.setColorFilter(color, PorterDuff.Mode.SRC_IN)
        }
        return iconDrawable
    }

    /**
     * The icon is layer 1, above the background. Each side is inset by a getPx value plus 15% of
     * the background size. A 100x120 background adds 15 horizontally and 18 vertically on every
     * side.
     */
    private fun generatePinDrawableFromDrawableIcon(@ColorInt color: Int, @ColorInt iconColor: Int, iconDrawable: Drawable?): Drawable {
        val backgroundDrawable = generateBgDrawable(color)
        iconDrawable?.setColorFilter(iconColor, PorterDuff.Mode.SRC_IN)

        // Create drawable layer
        val iconLayer = LayerDrawable(arrayOf(backgroundDrawable, iconDrawable))
        iconLayer.setLayerInset(
                1,
                getPx(2) + ((backgroundDrawable?.intrinsicWidth ?: 1) * 0.15).toInt(),
                getPx(0) + ((backgroundDrawable?.intrinsicHeight ?: 1) * 0.15).toInt(),
                getPx(2) + ((backgroundDrawable?.intrinsicWidth ?: 1) * 0.15).toInt(),
                getPx(0) + ((backgroundDrawable?.intrinsicHeight ?: 1) * 0.15).toInt()
        )
        return iconLayer
    }

    /**
     * Wraps the bitmap with the app resources so it can be layered like any other icon drawable.
     */
    private fun generatePinDrawableFromBitmapIcon(@ColorInt color: Int, @ColorInt iconColor: Int, iconBitmap: Bitmap) = generatePinDrawableFromDrawableIcon(color, iconColor, BitmapDrawable(context.resources, iconBitmap))

    /**
     * A null drawable, or one with a non-positive intrinsic size, yields a 1x1 bitmap. Otherwise
     * the drawable is stretched to the width and height passed in, not to its own size.
     */
    private fun generateBitmapFromDrawable(iconDrawable: Drawable?, width: Int, height: Int): Bitmap {
        // Create a canvas of appropriate size
        val canvasBitmap = if ((iconDrawable?.intrinsicWidth ?: 0) <= 0 || (iconDrawable?.intrinsicHeight ?: 0) <= 0) {
            Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888) // Single color bitmap will be created of 1x1 pixel
        } else {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        }

        val canvasHandler = Canvas(canvasBitmap)
        iconDrawable?.setBounds(0, 0, canvasHandler.width, canvasHandler.height)
        iconDrawable?.draw(canvasHandler)

        return canvasBitmap
    }

    /**
     * Draws the number on a transparent canvas the size of the pin background. The caller then
     * layers it as the icon, where it receives the usual insets.
     */
    private fun generateBitmapNumber(@ColorInt color: Int, @ColorInt iconColor: Int, number: Int): Bitmap {
        val backgroundDrawable = generateBgDrawable(color)

        // Create a canvas of appropriate size
        val canvasBitmap = Bitmap.createBitmap(
                backgroundDrawable?.intrinsicWidth ?: 1,
                backgroundDrawable?.intrinsicHeight ?: 1,
                Bitmap.Config.ARGB_8888)

        val canvasHandler = Canvas(canvasBitmap)

        val p = Paint()
        p.textAlign = Paint.Align.CENTER
        // Text size is fixed, so numbers with many digits can overflow the canvas width.
        p.textSize = getPx(24).toFloat()
        p.color = iconColor
        p.typeface = ResourcesCompat.getFont(context, R.font.ginger)

        val bounds = Rect()
        // A negative number keeps its minus sign in the drawn text.
        val text = "" + number

        p.getTextBounds(text, 0, text.length, bounds)

        // Align.CENTER centers horizontally. Text bounds are measured relative to the baseline, so
        // exactCenterY is negative. Bounds from -30 to 0 give -15, and on a 120-high canvas the
        // baseline lands at 75, putting the glyphs at 45..75, centered on 60.
        canvasHandler.drawText(text, canvasBitmap.width / 2f, canvasBitmap.height / 2f - bounds.exactCenterY(),  p)

        return canvasBitmap
    }

    private fun generatePinDrawable(@ColorInt color: Int, @ColorInt iconColor: Int, @DrawableRes iconDrawableResId: Int): Drawable {
        val iconDrawable = AppCompatResources.getDrawable(context, iconDrawableResId)
        return generatePinDrawableFromDrawableIcon(color, iconColor, iconDrawable)
    }

    /**
     * The pin is rasterized at the background's size, so markers match the bare pin dimensions.
     */
    private fun generatePinBitmap(@ColorInt color: Int, @ColorInt iconColor: Int, @DrawableRes iconDrawableResId: Int): Bitmap {
        val backgroundDrawable = generateBgDrawable(color)
        val pinDrawable = generatePinDrawable(color, iconColor, iconDrawableResId)
        return generateBitmapFromDrawable(pinDrawable, backgroundDrawable?.intrinsicWidth ?: 1, backgroundDrawable?.intrinsicHeight ?: 1)
    }

    private fun generatePinBitmapNumber(@ColorInt color: Int, @ColorInt iconColor: Int, number: Int): Bitmap {
        val backgroundDrawable = generateBgDrawable(color)
        val pinDrawable = generatePinDrawableFromDrawableIcon(color, iconColor, BitmapDrawable(context.resources, generateBitmapNumber(color, iconColor, number)))
        return generateBitmapFromDrawable(pinDrawable, backgroundDrawable?.intrinsicWidth ?: 1, backgroundDrawable?.intrinsicHeight ?: 1)
    }

    /**
     * Picasso's get() blocks while loading, so the thread it runs on is set by the schedulers
     * applied after it. Any exception thrown inside the callable, such as a failed download,
     * reaches the error handler.
     */
    @SuppressLint("CheckResult")
    private fun generatePinDrawable(@ColorInt color: Int, @ColorInt colorSelected: Int, @ColorInt iconColor: Int, iconUrl: String, @DrawableRes errorIconResId: Int, drawableCallback: DrawableCallback) {
        Observable
                .fromCallable {
                    Picasso.with(context)
                            .load(iconUrl)
                            .placeholder(AppCompatResources.getDrawable(context, errorIconResId))
                            .error(AppCompatResources.getDrawable(context, errorIconResId))
                            .get()
                }
                .applySchedulers()
                .subscribe ({ temp ->
                    if (temp != null) {
                        // Center the icon on a square canvas
                        val max = Math.max(temp.width, temp.height)
                        // ALPHA_8 keeps only the icon's shape, and the color comes from the
                        // iconColor tint applied when it is layered. A 48x32 icon becomes 48x48,
                        // drawn 8 px from the top.
                        val resizeBitmap = Bitmap.createBitmap(max, max, Bitmap.Config.ALPHA_8)
                        val c = Canvas(resizeBitmap)
                        c.drawBitmap(temp, (max - temp.width) / 2f, (max - temp.height) / 2f, null)

                        // The same squared bitmap backs both variants, and only the background
                        // color differs.
                        drawableCallback.onSuccess(generatePinDrawableFromBitmapIcon(color, iconColor, resizeBitmap), generatePinDrawableFromBitmapIcon(colorSelected, iconColor, resizeBitmap))
                    } else {
                        drawableCallback.onSuccess(generatePinDrawable(color, iconColor, errorIconResId), generatePinDrawable(colorSelected, iconColor, errorIconResId))
                    }
                }, {
                    // Falls back to the local icon so a marker is still produced when the download
                    // fails.
                    Log.e(TAG, "Failed to download image", it)
                    drawableCallback.onSuccess(generatePinDrawable(color, iconColor, errorIconResId), generatePinDrawable(colorSelected, iconColor, errorIconResId))
                })
    }

    /**
     * Each drawable is rasterized at the background's size, or at its own size if the background
     * cannot be loaded, and then given the default shadow.
     */
    private fun generatePinBitmap(@ColorInt color: Int, @ColorInt colorSelected: Int, @ColorInt iconColor: Int, iconUrl: String, @DrawableRes errorIconResId: Int, bitmapCallback: BitmapCallback) {
        generatePinDrawable(color, colorSelected, iconColor, iconUrl, errorIconResId, object : MapUtil.DrawableCallback() {
            override fun onSuccess(drawable: Drawable, drawableSelected: Drawable) {
                val backgroundDrawable = generateBgDrawable(color)
                bitmapCallback.onSuccess(
                        addShadow(generateBitmapFromDrawable(drawable, backgroundDrawable?.intrinsicWidth
                                ?: drawable.intrinsicWidth, backgroundDrawable?.intrinsicHeight ?: drawable.intrinsicHeight)),
                        addShadow(generateBitmapFromDrawable(drawableSelected, backgroundDrawable?.intrinsicWidth
                                ?: drawable.intrinsicWidth, backgroundDrawable?.intrinsicHeight ?: drawable.intrinsicHeight))
                )
            }
        })
    }

    /**
     * A null sport gets the star icon and the callback runs before this returns. Otherwise the
     * callback runs later, after the icon download finishes or fails.
     */
    fun generatePinBitmap(@ColorInt color: Int, @ColorInt colorSelected: Int, @ColorInt iconColor: Int, sport: Sport?, bitmapCallback: BitmapCallback) {
        if (sport == null) {
            val nopeBitmap = generatePinBitmap(color, iconColor, R.drawable.ic_star_stroke)
            val nopeBitmapSelected = generatePinBitmap(colorSelected, iconColor, R.drawable.ic_star_stroke)
            bitmapCallback.onSuccess(nopeBitmap, nopeBitmapSelected)
        } else {
            // A missing icon URL becomes an empty string, which is left to the download's error
            // path and then the resource fallback.
            generatePinBitmap(color, colorSelected, iconColor, sport.sportIconImageUrl ?: "", getIconResId(sport), bitmapCallback)
        }
    }

    fun generatePinBitmapNumber(@ColorInt color: Int, @ColorInt colorSelected: Int, @ColorInt iconColor: Int, number: Int, bitmapCallback: BitmapCallback) {
        // Both variants are built and delivered synchronously.
        bitmapCallback.onSuccess(addShadow(generatePinBitmapNumber(color, iconColor, number)), addShadow(generatePinBitmapNumber(colorSelected, iconColor, number)))
    }

    /**
     * Sport ids 0 to 25 each map to a bundled icon, and any other id gets the empty activity icon.
     * Id 15 uses the same star icon as a null sport.
     */
    private fun getIconResId(sport: Sport) = when (sport.sportId) {
        0 -> R.drawable.ic_activity_empty
        1 -> R.drawable.ic_american_football
        2 -> R.drawable.ic_basketball
        3 -> R.drawable.ic_bouldern
        4 -> R.drawable.ic_calisthenics
        5 -> R.drawable.ic_cricket
        6 -> R.drawable.ic_crossfit
        7 -> R.drawable.ic_cycling
        8 -> R.drawable.ic_fitness
        9 -> R.drawable.ic_football
        10 -> R.drawable.ic_freletics
        11 -> R.drawable.ic_frisbee
        12 -> R.drawable.ic_golf
        13 -> R.drawable.ic_handball
        14 -> R.drawable.ic_hiking
        15 -> R.drawable.ic_star_stroke
        16 -> R.drawable.ic_parkour
        17 -> R.drawable.ic_rugby
        18 -> R.drawable.ic_running
        19 -> R.drawable.ic_skateboarding
        20 -> R.drawable.ic_skiing
        21 -> R.drawable.ic_snowboarding
        22 -> R.drawable.ic_squash
        23 -> R.drawable.ic_table_tennis
        24 -> R.drawable.ic_tennis
        25 -> R.drawable.ic_volleyball
        else -> R.drawable.ic_activity_empty
    }

    /**
     * The default onSuccess is empty and open, so anonymous subclasses override only what they
     * use.
     */
    abstract class BitmapCallback {
        open fun onSuccess(bitmap: Bitmap, bitmapSelected: Bitmap) {}
    }

    abstract class DrawableCallback {
        open fun onSuccess(drawable: Drawable, drawableSelected: Drawable) {}
    }
}
