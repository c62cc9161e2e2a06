/*
 * Hosts the adapter in a two-column RecyclerView inside a bare Robolectric activity, binds four
 * classes and reads each holder's binding to check the background drawable and the hot badge. Koin
 * is stopped after each test so the next one starts without a leftover context.
 */
package app.buddy.ui

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemBuddyBinding
import com.hiplay.pet.R
import com.teltatra.common.base.VBViewHolder
import com.teltatra.desktoppet.data.entity.Clazz
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Test
import org.koin.core.context.stopKoin
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The class grid: a yellow/blue checkerboard over two columns, the hot badge on the first class. */
@RunWith(RobolectricTestRunner::class)
class ClazzItemAdapterTest {
    @After
    fun stopKoinAfterTest() {
        stopKoin()
    }

    @Test
    fun rowsAlternateInACheckerboardAndTheFirstIsHot() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        activity.setTheme(R.style.AppTheme)
        val adapter = ClazzItemAdapter()
        val list = RecyclerView(activity).apply {
            layoutManager = GridLayoutManager(activity, 2)
            this.adapter = adapter
        }
        activity.setContentView(list)
        adapter.setList((1..4).map { Clazz("c$it", null) })
        // Measuring and laying out at exactly 1080 by 4000 makes the list bind holders for all
        // four positions; without a layout, findViewHolderForAdapterPosition would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)

        val rows = (0..3).map {
            (list.findViewHolderForAdapterPosition(it) as VBViewHolder<*>).binding as ItemBuddyBinding
        }
        val y = R.drawable.bg_item_buddy_y
        val b = R.drawable.bg_item_buddy_b
        // Two columns put positions 0 and 1 on the first row and 2 and 3 on the second, where the
        // colours swap: y b, then b y.
        assertEquals(listOf(y, b, b, y), rows.map { shadowOf(it.image.drawable).createdFromResId })
        assertEquals(listOf(View.VISIBLE, View.GONE, View.GONE, View.GONE), rows.map { it.hotImage.visibility })
    }
}
