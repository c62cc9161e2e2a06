/*
 * Robolectric tests of the vote screens. VoteActivity's grid holds five options. Clicking position
 * 2 selects it once the main looper idles, and submit finishes the vote and starts
 * VoteFinishActivity. That screen shows the chosen option's name and image, and its title closes
 * it. The title on VoteActivity also leaves the vote unfinished. ScreenTestSupport.setUp runs
 * before each test and Koin is stopped after each.
 */
package com.teltatra.desktoppet.ui.vote

import android.os.Looper
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hiplay.pet.R
import com.teltatra.desktoppet.ui.ScreenTestSupport
import com.teltatra.desktoppet.ui.ScreenTestSupport.nextStarted
import com.teltatra.desktoppet.ui.ScreenTestSupport.open
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.After
import org.junit.Test
import org.koin.core.context.stopKoin
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class VoteTest {
    @After
    fun stopKoinAfterTest() {
        stopKoin()
    }

    @Before
    fun setUp() = ScreenTestSupport.setUp()

    @Test
    fun chosenOptionReachesTheResultScreen() {
        val vote = open(VoteActivity::class.java)
        val grid = vote.findViewById<RecyclerView>(R.id.rv_option)!!
        assertEquals(5, grid.adapter!!.itemCount)
        // findViewByPosition gives null for a row that is not laid out, and the !! then throws;
        // position 2 is among the rows already shown.
        grid.layoutManager!!.findViewByPosition(2)!!.performClick()
        // The selection shows only after posted main-looper work has run, so the looper is idled
        // before isSelected is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(grid.layoutManager!!.findViewByPosition(2)!!.isSelected)
        vote.findViewById<TextView>(R.id.tv_submit)!!.performClick()
        assertTrue(vote.isFinishing)

        val voted = open(VoteFinishActivity::class.java, nextStarted(VoteFinishActivity::class.java))
        // Position 2 of the grid is the option named Cartoon, drawn with ic_op_cartoon.
        assertEquals("Cartoon", voted.findViewById<TextView>(R.id.tv_name)!!.text.toString())
        // createdFromResId is Robolectric's record of the drawable resource the image was loaded
        // from.
        assertEquals(R.drawable.ic_op_cartoon, shadowOf(voted.findViewById<ImageView>(R.id.iv_buddy)!!.drawable).createdFromResId)
        voted.findViewById<TextView>(R.id.tv_title)!!.performClick()
        assertTrue(voted.isFinishing)
    }

    @Test
    fun titleLeavesTheVote() {
        val vote = open(VoteActivity::class.java)
        vote.findViewById<TextView>(R.id.tv_title)!!.performClick()
        assertTrue(vote.isFinishing)
    }
}
