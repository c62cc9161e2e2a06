/*
 * Delivers push messages to MyFirebaseMessageService as Robolectric intents and reads back what
 * the notification manager's shadow recorded. deliver builds a RECEIVE intent, marks it as a
 * notification message with gcm.n.e set to 1 and adds each pair as an extra, then creates the
 * service and starts it once. The tests check the channel, title, text and tap target, a large
 * icon loaded from a local PNG, and that a sound key does not stop the notification from being
 * shown.
 */
package com.teltatra.desktoppet.service

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import com.google.firebase.messaging.FirebaseMessagingService
import com.teltatra.desktoppet.ui.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.After
import org.junit.Test
import org.koin.core.context.stopKoin
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.io.FileOutputStream

@RunWith(RobolectricTestRunner::class)
class MyFirebaseMessageServiceTest {
    @After
    fun stopKoinAfterTest() {
        stopKoin()
    }


    private fun deliver(vararg data: Pair<String, String>) {
        val intent = Intent(FirebaseMessagingService.ACTION_RECEIVE)
        intent.putExtra("gcm.n.e", "1")
        data.forEach { intent.putExtra(it.first, it.second) }
        // Start id 1 with flags 0; a fresh service is created for every delivery.
        Robolectric.buildService(MyFirebaseMessageService::class.java, intent).create().startCommand(0, 1)
    }

    /**
     * Every notification posted through the app's manager so far, read from its Robolectric
     * shadow.
     */
    private fun posted() = shadowOf(
        RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    ).allNotifications

    @Test
    fun pushMessageShowsItsNotification() {
        deliver("gcm.n.title" to "New buddy", "gcm.n.body" to "Come and see")

        val notification = posted().single()
        assertEquals("news", notification.channelId)
        assertEquals("New buddy", notification.extras.getString("android.title"))
        assertEquals("Come and see", notification.extras.getString("android.text"))
        // Tapping the notification must open SplashActivity.
        val opens = shadowOf(notification.contentIntent).savedIntent
        assertEquals(SplashActivity::class.java.name, opens.component!!.className)
    }

    @Test
    fun imageBecomesTheLargeIcon() {
        val app = RuntimeEnvironment.getApplication()
        val png = File(app.cacheDir, "push.png")
        // An 8x8 PNG in the cache directory, passed as a file URI so loading it needs no network.
        FileOutputStream(png).use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        deliver("gcm.n.title" to "Look", "gcm.n.image" to png.toURI().toString())

        // The image loads off the main thread, so the test polls up to 50 times at 100 ms, about
        // five seconds, running the looper on each pass before it asserts.
        for (i in 0 until 50) {
            if (posted().isNotEmpty()) break
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertNotNull(posted().single().getLargeIcon())
    }

    // a message with a sound was loaded as a picture and never shown
    @Test
    fun messageWithSoundIsShown() {
        deliver("gcm.n.title" to "Hi", "gcm.n.sound2" to "content://media/internal/audio/media/7")

        assertEquals("Hi", posted().single().extras.getString("android.title"))
    }
}
