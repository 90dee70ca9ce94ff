/*
 * Draws a picked image scaled to fit the view and centred, with an editable overlay bitmap on top
 * that shares the image's pixel coordinates. onDraw recomputes the fit matrix on every frame.
 * onTouchEvent records the finger position and then does one of two things. Normally it shows the
 * loupe, a circle filled by a shader of the image scaled by factor around the touch. In draw mode
 * it calls drawTo, which maps the touch back through the inverted fit matrix onto the overlay.
 * setNewImage must come first: without an image nothing is drawn and touches are not taken.
 */
package com.norvino.magnifyingglass.magnifier.util

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.SeekBar
import android.widget.TextView

/**
 * Shows an image with a drawing overlay, fitted into the view. A touch shows a round loupe that
 * magnifies the image under the finger by factor, with the given radius; in draw mode the finger
 * draws a line on the overlay instead.
 */
class LoupeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    var factor = 2f
    var radius = 150f
    var drawMode = false
    var image: Bitmap? = null
        private set
    var overlay: Bitmap? = null
        private set

    private val fit = Matrix()
    private val loupeMatrix = Matrix()
    private val loupePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 6f
        color = Color.WHITE
    }
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 8f
        strokeCap = Paint.Cap.ROUND
        color = Color.RED
    }
    private var touchX = 0f
    private var touchY = 0f
    private var touching = false
    private var lastPoint: FloatArray? = null

    fun setNewImage(image: Bitmap, overlay: Bitmap) {
        this.image = image
        // Drawing through a Canvas requires a mutable bitmap, so an immutable overlay is replaced
        // by a mutable ARGB_8888 copy.
        this.overlay = if (overlay.isMutable) overlay else overlay.copy(Bitmap.Config.ARGB_8888, true)
        // CLAMP repeats the edge pixels, so a loupe near the border shows stretched edge pixels
        // instead of empty space.
        loupePaint.shader = BitmapShader(image, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        invalidate()
    }

    /**
     * The image with the overlay drawn on it; null with no image.
     */
    fun getResultBitmap(): Bitmap? {
        val source = image ?: return null
        // The copy leaves the shown image untouched. The overlay is drawn at 0,0 unscaled because
        // its pixels already line up with the image's.
        val result = source.copy(Bitmap.Config.ARGB_8888, true)
        overlay?.let { Canvas(result).drawBitmap(it, 0f, 0f, null) }
        return result
    }

    fun cleanOverlay() {
        overlay?.eraseColor(Color.TRANSPARENT)
        invalidate()
    }

    /**
     * Lets the seek bars set factor (1x to 1 + max / 10) and radius (50 px upward), with their texts.
     */
    fun attachControls(factorBar: SeekBar, factorText: TextView, radiusBar: SeekBar, radiusText: TextView) {
        factorBar.setOnSeekBarChangeListener(onProgress {
            // Example: progress 30 gives 1 + 30 / 10 = 4.0, shown as 4.0x, and progress 0 gives
            // 1x, no magnification.
            factor = 1 + it / 10f
            factorText.text = "%.1fx".format(factor)
        })
        radiusBar.setOnSeekBarChangeListener(onProgress {
            // Progress 100 gives a radius of 150, in view pixels.
            radius = 50f + it
            radiusText.text = radius.toInt().toString()
        })
        // Applies the bars' current positions now, since the listeners fire only on later changes.
        factor = 1 + factorBar.progress / 10f
        radius = 50f + radiusBar.progress
        factorText.text = "%.1fx".format(factor)
        radiusText.text = radius.toInt().toString()
    }

    private fun onProgress(set: (Int) -> Unit) = object : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            set(progress)
            invalidate()
        }

        override fun onStartTrackingTouch(seekBar: SeekBar) {}
        override fun onStopTrackingTouch(seekBar: SeekBar) {}
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val source = image ?: return
        // CENTER keeps the aspect ratio. For example, a 60 x 40 image in a 300 x 300 view scales
        // by 5 to 300 x 200 and is shifted 50 px down.
        fit.setRectToRect(
            RectF(0f, 0f, source.width.toFloat(), source.height.toFloat()),
            RectF(0f, 0f, width.toFloat(), height.toFloat()),
            Matrix.ScaleToFit.CENTER
        )
        canvas.drawBitmap(source, fit, null)
        overlay?.let { canvas.drawBitmap(it, fit, null) }
        if (touching && !drawMode) {
            loupeMatrix.set(fit)
            // Scaling around the touch point keeps the image point under the finger fixed while
            // its surroundings grow by factor relative to the fitted view.
            loupeMatrix.postScale(factor, factor, touchX, touchY)
            loupePaint.shader?.setLocalMatrix(loupeMatrix)
            canvas.drawCircle(touchX, touchY, radius, loupePaint)
            canvas.drawCircle(touchX, touchY, radius, borderPaint)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning false leaves the touch to other handlers until an image is set.
        if (image == null) return false
        touchX = event.x
        touchY = event.y
        when (event.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                touching = true
                if (drawMode) drawTo(event.x, event.y)
            }
            else -> {
                // Up, cancel and any other action end the gesture and hide the loupe. Clearing
                // lastPoint stops the next stroke from joining this one.
                touching = false
                lastPoint = null
            }
        }
        invalidate()
        return true
    }

    /** Draws on the overlay, in image coordinates, from the last touched point to this one. */
    private fun drawTo(x: Float, y: Float) {
        val target = overlay ?: return
        val inverse = Matrix()
        // Uses the fit from the last onDraw. In the 60 x 40 example, a touch at (150, 150) maps to
        // overlay pixel (150 / 5, (150 - 50) / 5) = (30, 20).
        fit.invert(inverse)
        val point = floatArrayOf(x, y)
        inverse.mapPoints(point)
        // The first point of a stroke draws from itself, leaving a round-capped dot.
        val from = lastPoint ?: point
        // Stroke width 8 is in overlay pixels, so on screen it scales with the fit.
        Canvas(target).drawLine(from[0], from[1], point[0], point[1], linePaint)
        lastPoint = point
    }
}
