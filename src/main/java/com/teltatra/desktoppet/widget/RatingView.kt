/*
 * Builds a row of star images that scale in one after another when the view is created, with a
 * touch listener attached to each star. The constructor reads star count, size and spacing from
 * XML attributes, adds that many invisible stars, starts the staggered animations, and hooks up
 * the per-index touch listeners. `animateStarScale` plays a 200 ms scale of one star to a given
 * factor. Every animation created is kept in `animations`.
 */
package com.teltatra.desktoppet.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import com.teltatra.desktoppet.R.styleable
import com.hiplay.pet.R
import display.DensityUtils
import app.pet.ui.FullStarsAnimationListener
import app.pet.ui.PartialStarsAnimationListener
import app.pet.ui.RatingTouchListener

@SuppressLint("Recycle")
class RatingView : LinearLayout {
    var starCount = 5
    private var starSpacing = DensityUtils.dp2px(16f)
    private var starSize = DensityUtils.dp2px(25f)
    private val animations = arrayListOf<Animation>()
    var mOnTouchListener: ((Int) -> Unit)? = null
    var score = 5

    private fun fetchAttributeSet(context: Context, attrs: AttributeSet?) {
        val array = context.obtainStyledAttributes(attrs, styleable.attrIdsDesktopOne)
        // Attribute index 0 is the count, 1 the size and 2 the spacing. A value of 0 counts as
        // unset and keeps the default, so a size of 0 leaves the 25 dp default in place.
        val starNum = array.getInteger(0, 0)
        val spacing = array.getDimension(2, 0f)
        val size = array.getDimension(1, 0f)
        array.recycle()
        if (starNum != 0) {
            starCount = starNum
        }
        if (spacing != 0f) {
            // `toInt` truncates, so a spacing of 16.8 px becomes 16 px.
            starSpacing = spacing.toInt()
        }
        if (size != 0f) {
            starSize = size.toInt()
        }
    }

    private fun addStars() {
        for (i in 0 until starCount) {
            val imageView = ImageView(context)
            imageView.setImageResource(R.drawable.ic_star_pressed)
            // Stars stay invisible until initAnimation shows each one as its scale-in starts.
            imageView.visibility = View.INVISIBLE
            val layoutParams = LayoutParams(starSize, starSize)
            // Margins go only between stars, so the width is count × size + (count − 1) × spacing;
            // for example, 5 × 25 dp + 4 × 16 dp = 189 dp.
            if (i != 0) {
                layoutParams.leftMargin = starSpacing
            }
            addView(imageView, layoutParams)
        }
    }

    private fun initAnimation() {
        for (i in 0 until starCount) {
            val scaleAnimation = ScaleAnimation(
                0f, 1f,
                0f, 1f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
            )
            animations.add(scaleAnimation)
            scaleAnimation.duration = 500
            // Star i starts i × 100 ms late, so with five stars the last one starts at 400 ms and
            // ends at 900 ms.
            scaleAnimation.startOffset = i * 100L
            val child = getChildAt(i)
            child.visibility = View.VISIBLE
            child.startAnimation(scaleAnimation)
            // The listener goes only on the last star's animation, the one that finishes last.
            if (i == starCount - 1) {
                scaleAnimation.setAnimationListener(FullStarsAnimationListener(this))
            }
        }
    }

    private fun addTouchListeners() {
        for (i in 0 until starCount) {
            val child = getChildAt(i)
            child.setOnTouchListener(RatingTouchListener(this, i))
        }
    }

    /**
     * The order matters: attributes must set the count and size before stars are added, and both
     * `initAnimation` and `addTouchListeners` fetch children with `getChildAt(i)`, which needs the
     * stars to exist already.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        fetchAttributeSet(context, attrs)
        addStars()
        initAnimation()
        addTouchListeners()
    }

    fun animateStarScale(scale: Float, index: Int, child: View) {
        val scaleAnimation = ScaleAnimation(
            1f, scale,
            1f, scale,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        )
        animations.add(scaleAnimation)
        scaleAnimation.duration = 200
        // `fillAfter` keeps the star at the target scale after the 200 ms run instead of snapping
        // back.
        scaleAnimation.fillAfter = true
        child.startAnimation(scaleAnimation)
        // The listener is attached only when scaling back to exactly 1; any other factor runs with
        // no listener.
        if (scale == 1f) {
            scaleAnimation.setAnimationListener(PartialStarsAnimationListener(this, index))
        }
    }
}
