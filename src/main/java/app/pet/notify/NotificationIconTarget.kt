package app.pet.notify

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.core.app.NotificationCompat
import com.teltatra.desktoppet.service.MyFirebaseMessageService
import com.google.firebase.messaging.RemoteMessage
import target.ImageTarget

class NotificationIconTarget(
    val builder: NotificationCompat.Builder,
    val notification: RemoteMessage.Notification,
    val messageService: MyFirebaseMessageService
) : ImageTarget<Bitmap>() {
    override fun onLoadCleared(drawable: Drawable?) {
    }
    /**
     * The notification is posted only after the bitmap arrives and is set as the large icon;
     * onLoadCleared posts nothing.
     */
    override fun onResourceReady(resource: Bitmap) {
        builder.setLargeIcon(resource)
        // 显示通知
        messageService.showNotification(
            builder,
            notification
        )
    }
}
