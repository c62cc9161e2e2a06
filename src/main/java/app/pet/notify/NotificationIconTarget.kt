package app.pet.notify

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.core.app.NotificationCompat
import com.teltatra.desktoppet.service.MyFirebaseMessageService
import n4.t_2
import o0.c_2

class NotificationIconTarget(
    val builder: NotificationCompat.Builder,
    val callback: t_2.a_2,
    val messageService: MyFirebaseMessageService
) : c_2<Bitmap>() {
    override fun f(drawable: Drawable?) {
    }
    /**
     * The notification is posted only after the bitmap arrives and is set as the large icon; f
     * posts nothing.
     */
    override fun b(resource: Bitmap) {
        builder.setLargeIcon(resource)
        // 显示通知
        messageService.showNotification(
            builder,
            callback
        )
    }
}
