/*
 * Draws an image that fits inside the view centred horizontally and resting on the bottom edge,
 * and leaves larger images to the normal `ImageView` drawing. `onMeasure` records the measured
 * size, which `onDraw` compares against the drawable's bounds to choose a path.
 */
package com.teltatra.desktoppet.widget

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class FitBottomImageView(context: Context, attrs: AttributeSet) :
    AppCompatImageView(context, attrs) {

    private var viewWidth = 0
    private var viewHeight = 0

    override fun onDraw(canvas: Canvas) {
        val drawable = drawable ?: return
        val drawableWidth = drawable.bounds.width()
        val drawableHeight = drawable.bounds.height()
        // Example: a 200×300 view with 100×50 drawable bounds translates by (50, 250). If either
        // dimension is larger than the view, `super.onDraw` applies the usual scaling instead.
        if (drawableWidth > viewWidth || drawableHeight > viewHeight) {
            super.onDraw(canvas)
        } else {
            // Center horizontally and align to the bottom edge
            canvas.save()
            canvas.translate(
                ((viewWidth - drawableWidth) / 2).toFloat(),
                (viewHeight - drawableHeight).toFloat()
            )
            drawable.draw(canvas)
            canvas.restore()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Both sizes stay 0 until the first measure, so before then any drawable with nonzero
        // bounds goes through `super.onDraw`.
        viewWidth = measuredWidth
        viewHeight = measuredHeight
    }
}
