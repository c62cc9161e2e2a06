/*
 * Turns incoming Firebase messages into system notifications that open SplashActivity.
 * onMessageReceived rebuilds item from the raw bundle when it is missing, creates the channel on
 * Android O and later, and prepares a builder. When the message has an image URL, Glide loads it
 * into NotificationIconTarget along with the builder; otherwise showNotification posts it
 * directly. handleIntent also calls PetServiceController.ensureServiceRunning for each intent the
 * service handles.
 */
package com.teltatra.desktoppet.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import com.bumptech.glide.Glide
import com.google.firebase.messaging.FirebaseMessagingService
import com.teltatra.desktoppet.bidding.utils.EventLogger
import com.teltatra.desktoppet.ui.splash.SplashActivity
import com.hiplay.pet.R
import com.google.firebase.messaging.RemoteMessage
import com.google.firebase.messaging.NotificationParams
import app.pet.notify.NotificationIconTarget
import target.ImageTarget
import app.util.PetServiceController
import java.util.Random

class MyFirebaseMessageService : FirebaseMessagingService() {


    override fun onMessageReceived(payload: RemoteMessage) {
        val item = payload.item
        val bundle = payload.bundle

        // If item is absent but the bundle still holds notification keys, item is built from the
        // bundle so a notification can still be shown.
        if(item ==null && NotificationParams.isNotificationPayload(bundle)) {
            payload.item = RemoteMessage.Notification(NotificationParams(bundle!!))
        }

        // A message that still has no item after that step produces no notification.
        payload.item?.let {
            if(it ==null && NotificationParams.isNotificationPayload(bundle)) {
                payload.item = RemoteMessage.Notification(NotificationParams(bundle!!))
            }
            val item = payload.item!!
            val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // All notifications share one channel id, and an existing channel keeps the importance
            // it was created with, because createNotificationChannel does not lower or raise it
            // later.
            val channelId = getString(R.string.default_notification_channel_id)
            val channelName = getString(R.string.notification_channel_name)

            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val channel = NotificationChannel(
                    channelId,
                    channelName,
                    item.importance ?: NotificationManager.IMPORTANCE_DEFAULT
                )
                notificationManager.createNotificationChannel(channel)
            }

            val intent = Intent(this, SplashActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            // Request code INITIAL_ID with FLAG_ONE_SHOT; FLAG_IMMUTABLE is required for
            // PendingIntents on Android 12 and later.
            val pendingIntent = PendingIntent.getActivity(
                this,
                INITIAL_ID /* Request code */, intent,
                PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
            )


            // The message's importance value doubles as the builder priority; without one,
            // PRIORITY_HIGH is used.
            val priority = item.importance ?: NotificationCompat.PRIORITY_HIGH
            val sound =
                RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
            val builder = NotificationCompat.Builder(this, channelId)
                .setSmallIcon(android.R.drawable.ic_notification_overlay)
                .setChannelId(channelId)
                .setContentTitle(item.title)
                .setContentText(item.body)
                .setAutoCancel(true)
                .setVibrate(longArrayOf(1000, 100))
                .setPriority(priority)
                .setSound(sound)
                .setContentIntent(pendingIntent)

            // With an image URL the notification is posted later from the Glide target rather than
            // here; without one it is posted at once.
            item.imageUrl?.let { imageUrl ->
                val context = applicationContext
                Glide.with(context)
                    .asBitmap()
                    .load(imageUrl)
                    .into(NotificationIconTarget(builder, item, this))
            } ?: run {
                showNotification(builder, item)
            }
        }
    }

    companion object {
        /**
         * Request code for the notification's content PendingIntent.
         */
        const val INITIAL_ID = 0
    }

    fun showNotification(builder: NotificationCompat.Builder, item: RemoteMessage.Notification) {
        // A message's own sound replaces the default one.
        item.sound?.let { builder.setSound(Uri.parse(it)) }
        // nextInt(8999) returns 0 to 8998, so ids fall in 1000 to 9998; a repeated id replaces a
        // notification still showing under that id.
        val notificationId = Random().nextInt(8999) + 1000
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.notify(notificationId, builder.build())
        EventLogger.logEvent("fbSendNofi")
    }

    /**
     * Runs for each intent the messaging service handles, so each one also calls
     * ensureServiceRunning after the normal dispatch.
     */
    override fun handleIntent(intent: Intent) {
        super.handleIntent(intent)
        PetServiceController.ensureServiceRunning()
    }

    override fun onDeletedMessages() {
    }

    /**
     * Places the loaded bitmap in the expanded big-picture style and posts the builder under a
     * fresh random id in 1000 to 9998.
     */
    class BigPictureTarget(
        private val builder: NotificationCompat.Builder,
        private val service: MyFirebaseMessageService
    ) :
        ImageTarget<Bitmap>() {

        override fun onResourceReady(resource: Bitmap) {
            val style = NotificationCompat.BigPictureStyle().let {
                it.bigPicture(resource)
            }
            builder.setStyle(style)
            val manager = service.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            manager.notify(Random().nextInt(8999) + 1000, builder.build())
        }

        override fun onLoadCleared(placeholder: Drawable?) {
            // Reset Target image do nothing
        }
    }
}
