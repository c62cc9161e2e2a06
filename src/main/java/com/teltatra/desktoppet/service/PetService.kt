/*
 * Runs a foreground service that shows pets, their speech bubbles and one shared operate bar as
 * overlay windows, and changes them in response to action intents sent to onStartCommand. Pets are
 * read from the local database and become PetView instances keyed by pet id; each view, bubble and
 * their layout params sit in parallel maps so removal and reload can take them down together. The
 * refresh handler, driven by the refreshMessage id, is stopped before pets are removed or rebuilt
 * and restarted afterwards, while the behavior handler fires timed care events. onCreate must run
 * first: it assigns windowManager, both handlers and the service reference that later methods
 * dereference, posts the ongoing notification and registers the receivers that onDestroy
 * unregisters.
 */
package com.teltatra.desktoppet.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.PixelFormat
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.provider.Settings
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.WindowManager
import android.view.WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
import android.view.WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
import android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
import android.widget.RemoteViews
import android.widget.Toast
import androidx.core.app.NotificationCompat
import com.applovin.exoplayer2.l.PetMoveCallback
import com.teltatra.common.utils.SwapManager
import com.teltatra.desktoppet.App
import com.teltatra.desktoppet.bidding.RemoteConfig
import com.teltatra.desktoppet.bidding.utils.EventLogger
import com.teltatra.desktoppet.data.entity.ActivePet
import com.teltatra.desktoppet.data.local.AppDatabase
import com.teltatra.desktoppet.ui.transfer.TransferActivity
import com.hiplay.pet.R
import display.DensityUtils
import display.ScreenUtils
import app.util.FloatWindowLauncher
import app.util.PetServiceComponents
import pet.falling.FallingPet
import app.pet.notify.PetMessageHandler
import app.pet.notify.PetWindowCallback
import app.pet.ui.OperateBar
import app.pet.ui.SpeechBubble
import app.pet.PetConfig
import app.pet.PetBounds
import app.pet.PetView
import app.config.AppConfig

@Suppress("DEPRECATION")
class PetService: Service(){

    companion object{
        /**
         * Shared as a static field across the process. The sleep action toggles it; start, add,
         * refresh and half clear it. While it is true, the resume action does nothing.
         */
        @JvmField
        var sleeping = false

        /**
         * Each call returns a new wrap-content params object, so every window gets its own params
         * that moveView can change alone. Android O and later require the overlay window type;
         * older versions use the phone type. The flags keep the window from taking focus, let
         * touches outside it reach windows behind, and let it extend past the screen edges.
         */
        @JvmStatic
        fun createLayoutParams(): WindowManager.LayoutParams {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                WindowManager.LayoutParams(WRAP_CONTENT, WRAP_CONTENT,
                   WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                        FLAG_NOT_FOCUSABLE + FLAG_NOT_TOUCH_MODAL
                        + FLAG_LAYOUT_NO_LIMITS, PixelFormat.TRANSLUCENT)
            } else {
                WindowManager.LayoutParams(WRAP_CONTENT, WRAP_CONTENT,
                    WindowManager.LayoutParams.TYPE_PHONE, FLAG_NOT_FOCUSABLE + FLAG_NOT_TOUCH_MODAL
                            + FLAG_LAYOUT_NO_LIMITS, PixelFormat.TRANSLUCENT)
            }
        }

        @JvmStatic
        fun maybeShowSpeech(overlay : SpeechBubble?){
            overlay?.maybeShowSpeech()
        }
    }

    /**
     * Id of the ongoing notification passed to startForeground.
     */
    val notificationId = 2122
    /**
     * The message id that starts and stops the refresh handler.
     */
    val refreshMessage = 1
    var refreshHandler: Handler? = null
    /**
     * Set to this in onCreate; bindClickActions dereferences it with !!, so it must not be called
     * before onCreate has assigned it.
     */
    var service: PetService? = null
    /**
     * Toggled by the half action and copied into each PetConfig in addPet, so a change only
     * reaches pets added later, which is why that action reloads.
     */
    var halfMode = false
    var windowManager: WindowManager? = null
    var behaviorHandler: Handler? = null
    /**
     * Index into the four care actions in showCarePopup; it wraps from 3 back to 0.
     */
    var behaviorIndex = 0
    /**
     * Set once the bar has been added and positioned, so later addPet calls do not add a second
     * bar.
     */
    var operateBarAdded = false
    /**
     * Incremented for every PendingIntent, so each notification button gets its own request code
     * and its own PendingIntent, even when the intents differ only in their extras.
     */
    var requestCode = 0
    val petViews = HashMap<Int, PetView>()
    val petOverlays = HashMap<Int, SpeechBubble>()
    //窗口id 参数值
    val petParams = HashMap<Int, WindowManager.LayoutParams>()
    //窗口id 参数值
    val overlayParams = HashMap<Int, WindowManager.LayoutParams>()

    /**
     * Created on first access in onCreate; onDestroy reads the same instance to unregister the
     * receivers.
     */
    val receivers = lazy {
        PetServiceComponents(this)
    }

    /**
     * onDestroy checks isInitialized, so a bar is not built only to be removed.
     */
    val operateBar = lazy {
        OperateBar(this)
    }

    fun addPet(pet: ActivePet) {
        val params = createLayoutParams()
        params.gravity = Gravity.START or Gravity.TOP
        // Looks up the pet definition by petID. The second PetConfig argument is 666 for an awake
        // pet and 5 for a sleeping one, and the lock flags become 1 or 0. A missing definition
        // gives a null config.
        val config =
            AppDatabase.getInstance(this)
                .petDao()
                .getPetById(pet.petID)
                ?.run {
                    PetConfig(
                        pet.petID.toString(),
                        if (!pet.isSleep) 666 else 5,
                        if (specialLock) 1 else 0,
                        if (special2Lock) 1 else 0,
                        isLeft
                    ).apply {
                        isHalf = halfMode
                    }
                }
        // With no definition, nothing is added for this pet: no view, no bubble, no bar.
        if (config != null) {
            val petView = PetView(this, pet, config, PetWindowCallback(this))
            petViews[petView.petId] = petView
            // The window is sized to the view's scaled dimensions, so the window and the drawn pet
            // match.
            params.width = petView.scaleWidth.toInt()
            params.height = petView.scaleHeight.toInt()
            petParams[petView.petId] = params
            addViewSafely(petView, params)
            if (!operateBarAdded) {
                val barParams = createLayoutParams().apply {
                    gravity = Gravity.START or Gravity.TOP
                    width = WRAP_CONTENT
                    height = WRAP_CONTENT
                }
                addViewSafely(operateBar.value, barParams)
                try {
                    // Puts the bar 130dp in from the right edge and a third of the way down. For
                    // example, if 120dp is 360px and 10dp is 30px on a 1080×2400 screen, then x =
                    // 1080 − 360 − 30 = 690 and y = 800.
                    moveView(operateBar.value, ScreenUtils.screenWidth() - DensityUtils.dp2px(120f) - DensityUtils.dp2px(10f), ScreenUtils.screenHeight() / 3, barParams)
                    operateBarAdded = true
                } catch (e : Exception) {
                    e.printStackTrace()
                }
            }
            // 显示信息
            val petId = petView.petId
            // Each pet gets its own bubble window under the same id, so the remove paths can find
            // the bubble from the pet id.
            SpeechBubble(petId, this).also {
                val lp = createLayoutParams().apply {
                    gravity = Gravity.START or Gravity.TOP
                    width = WRAP_CONTENT
                    height = WRAP_CONTENT
                    // Stored inside apply, so overlayParams holds the same object that is passed
                    // to addViewSafely.
                    overlayParams[petId] = this
                }
                addViewSafely(it, lp)
                petOverlays[petId] = it
            }
        }
    }

    /**
     * Adds the entries in list order. Existing pets are left in place, so callers run
     * removeAllPets first.
     */
    fun addPets(list: List<ActivePet?>){
        for (pet in list) {
            // Null entries, entries lacking id or petID, and hidden pets are skipped.
            if (pet?.id != null && pet.petID != null && !pet.isHide) {
                addPet(pet)
            }
        }
    }

    /**
     * Adding an overlay window fails with one of these two exceptions when overlay permission is
     * missing. Both are handled the same way. On Android M and later, the service opens the system
     * overlay-permission screen for this package. NEW_TASK is needed because a service has no
     * task. Older versions get a toast instead. The view then stays detached, with a null parent,
     * which the removal code checks.
     */
    fun addViewSafely(view: View, params: WindowManager.LayoutParams) {
        try {
            windowManager?.addView(view, params)
        } catch (e: WindowManager.BadTokenException) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val intent = Intent(
                    Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:$packageName")
                )
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)
            }else{
                Toast.makeText(
                    this,
                    R.string.service_permission_tips,
                    Toast.LENGTH_LONG
                ).show()
            }
        } catch (e : SecurityException){
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val intent = Intent(
                    Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:$packageName")
                )
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)
            }else{
                Toast.makeText(
                    this,
                    R.string.service_permission_tips,
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }

    /**
     * Uses the application context and the next request code, so every call yields a distinct
     * PendingIntent.
     */
    fun createPendingIntent(intent: Intent): PendingIntent {
        requestCode++
        return PendingIntent.getActivity(
            App.instance,
            requestCode,
            intent,
            PendingIntent.FLAG_MUTABLE
        )
    }

    fun refreshBehaviorTimer(){
        // In landscape-preference mode the delay is a fixed 5 minutes. Otherwise a remote care
        // time is used, falling back to one hour if reading fails. It is doubled when
        // behaviorTimePref exceeds 3; for example, a remote value of 1,800,000 ms with a pref of 4
        // gives 3,600,000 ms.
        val time = if (AppConfig.showBehaviorLandscapePref) {
            5 * 60 * 1000L //5min
        } else {
            val times = if (AppConfig.behaviorTimePref > 3) 2 else 1
            var careTime = 60 * 60 * 1000L
            try {
                careTime = RemoteConfig.getConfig().optLong("switch_caretime", 60 * 60 * 1000L)
            } catch (e : Exception) {
                e.printStackTrace()
            }
            careTime * times
        }
        try {
            // Drops any pending message first, so only one care timer is queued and each call
            // restarts the countdown.
            behaviorHandler?.removeMessages(0)
            behaviorHandler?.sendEmptyMessageDelayed(0, time)
        } catch (e : Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The service can only be started, not bound.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    /**
     * For either orientation, each pet's bounds are rebuilt for the new screen. Its movement range
     * gets −offsetTop and offsetTop + height as the first two values and 0 and width as the last
     * two. For example, offsetTop 80 and height 2000 give −80 and 2080. The falling behaviour is
     * then rebuilt from the engine config, which must not be null.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        when(newConfig.orientation){
            Configuration.ORIENTATION_PORTRAIT -> {
                petViews.forEach {
                    val petView = it.value
                    val size = PetBounds(this,true)
                    petView.bounds = size
                    val engine = petView.engine
                    val yaxisMaxViewRange = engine.offsetTop + size.height
                    val xaxisMaxViewRange = size.width
                    engine.range = PetBounds(0 - engine.offsetTop, yaxisMaxViewRange, 0, xaxisMaxViewRange)
                    engine.fallingPet = FallingPet(engine.config!!)
                }
            }
            // 手机屏幕旋转90度之后触发
            Configuration.ORIENTATION_LANDSCAPE -> {
                petViews.forEach {
                    val petView = it.value
                    val size = PetBounds(this,true)
                    petView.bounds = size
                    //移动范围此处计算
                    val engine = petView.engine
                    val yaxisMaxViewRange = engine.offsetTop + size.height
                    val xaxisMaxViewRange = size.width
                    engine.range = PetBounds(0 - engine.offsetTop, yaxisMaxViewRange, 0, xaxisMaxViewRange)
                    engine.fallingPet = FallingPet(engine.config!!)
                }
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        service = this
        windowManager = getSystemService(WINDOW_SERVICE) as WindowManager
        // Both handlers take no looper and so use that of the thread running onCreate. The
        // behavior handler must exist before refreshBehaviorTimer schedules on it.
        refreshHandler = Handler(PetMoveCallback(this, 2))
        behaviorHandler = Handler(PetMessageHandler(this))
        refreshBehaviorTimer()
        // From Android O a notification needs a channel. The "buddy" channel has high importance,
        // no badge and full content on the lock screen; earlier versions build without a channel.
        val builder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val id = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val notificationManager = App.instance
                    .getSystemService(NOTIFICATION_SERVICE) as NotificationManager
                val id = "buddy"
                val buddyChannel = NotificationChannel(
                    id,
                    "buddy_notification",
                    NotificationManager.IMPORTANCE_HIGH
                )
                buddyChannel.setShowBadge(false)
                buddyChannel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
                notificationManager.createNotificationChannel(buddyChannel)
                id
            } else {
                ""
            }
            NotificationCompat.Builder(App.instance.applicationContext, id)
        } else {
            NotificationCompat.Builder(App.instance.applicationContext)
        }
        val remoteView = RemoteViews(
            App.instance.packageName, R.layout.layout_main_notification
        )
        val remoteBigView = RemoteViews(
            App.instance.packageName, R.layout.layout_main_notification_big
        )
        // Both the collapsed and the expanded layouts get the same button actions. Together they
        // use eight request codes.
        bindClickActions(remoteView)
        bindClickActions(remoteBigView)
        val notification = builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setCategory(Notification.CATEGORY_NAVIGATION)
            .setContentTitle("")
            .setContentText("")
            .setShowWhen(false)
            .setContent(remoteView)
            .setUsesChronometer(false)
            .setCustomBigContentView(remoteBigView)
            .setBadgeIconType(NotificationCompat.BADGE_ICON_LARGE)
            .setOngoing(true)
            .setSmallIcon(R.drawable.ic_ntf_icon)
            .setColor(Color.parseColor("#FFF9BE20"))
            .build()
        // Promotes the service to the foreground with the ongoing notification, so its overlays
        // keep running in the background.
        startForeground(notificationId, notification)
        with(receivers.value){
            // Package broadcasts carry a package: URI, so the filter needs that data scheme or it
            // would match none of them.
            context.registerReceiver(packageReceiver.value ,IntentFilter().apply {
                //package
                addAction(Intent.ACTION_PACKAGE_ADDED)
                addAction(Intent.ACTION_PACKAGE_REMOVED)
                addDataScheme("package")
            })
            context.registerReceiver(networkReceiver.value ,IntentFilter().apply {
                //NETWORK
                addAction(ConnectivityManager.CONNECTIVITY_ACTION)
            })
            context.registerReceiver(batteryReceiver.value ,IntentFilter().apply {
                addAction("android.intent.action.BATTERY_CHANGED")
            })
            context.registerReceiver(userPresentReceiver.value ,IntentFilter().apply {
                addAction("android.intent.action.USER_PRESENT")
            })
            context.registerReceiver(powerReceiver.value ,IntentFilter().apply {
                addAction("android.intent.action.ACTION_POWER_DISCONNECTED")
                addAction("android.intent.action.ACTION_POWER_CONNECTED")
            })
            context.registerReceiver(topPermissionReceiver.value ,IntentFilter().apply {
                addAction("com.teltatra.desktoppet.top.permission")
            })
            context.registerReceiver(screenReceiver.value ,IntentFilter().apply {
                //screen
                addAction("android.intent.action.SCREEN_ON")
                addAction("android.intent.action.SCREEN_OFF")
            })
        }
        // Checks at startup whether a care popup is due.
        checkTimeLimit()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters the seven receivers that onCreate registered, then detaches pets, cancels
        // pending care events and removes the bar only if it is attached.
        with(receivers.value){
            context.unregisterReceiver(packageReceiver.value)
            context.unregisterReceiver(networkReceiver.value)
            context.unregisterReceiver(batteryReceiver.value)
            context.unregisterReceiver(userPresentReceiver.value)
            context.unregisterReceiver(powerReceiver.value)
            context.unregisterReceiver(topPermissionReceiver.value)
            context.unregisterReceiver(screenReceiver.value)
        }
        removeAllPets()
        behaviorHandler?.removeCallbacksAndMessages(null)
        if (operateBar.isInitialized() && operateBar.value.parent != null) {
            windowManager?.removeViewImmediate(operateBar.value)
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        intent?.apply {
            // Actions that target one pet read its id from the "pet_id" extra; 0 when absent.
            val id = getIntExtra("pet_id", 0)
            action?.apply {
                when(this){
                    "com.teltatra.desktoppet.pause" -> {
                        // Pause halts movement, but the views stay on screen.
                        refreshHandler!!.removeMessages(refreshMessage)
                        petViews.forEach { (_, petView) ->
                            petView.ready = false
                            petView.engine.run {
                                running = false
                            }
                        }
                    }
                    "com.teltatra.desktoppet.sleep" -> {
                        sleeping = !sleeping
                        // Going to sleep rebuilds every pet with isSleep set on the loaded
                        // objects, so each PetConfig gets the sleeping value. Waking reloads them
                        // from the database.
                        if(sleeping) {
                            refreshHandler!!.removeMessages(refreshMessage)
                            removeAllPets()
                            addPets(AppDatabase.getInstance(this@PetService).activePetDao().getAll().apply {
                                forEach {
                                    it.isSleep = true
                                }
                            })
                            refreshHandler!!.sendEmptyMessage(refreshMessage)
                        } else {
                            reloadPets()
                        }
                    }
                    "com.teltatra.desktoppet.start" -> {
                        sleeping = false
                        reloadPets()
                    }
                    "com.teltatra.desktoppet.add" -> {
                        refreshHandler!!.removeMessages(refreshMessage)
                        sleeping = false
                        // A pet already on screen is not added twice. Database errors are ignored,
                        // and the refresh restarts either way.
                        if (!petViews.containsKey(id)) {
                            try {
                                val pet = AppDatabase.getInstance(this@PetService).activePetDao().getById(id)
                                if (pet?.id != null && pet.petID != null) {
                                    if (pet.isHide == false) {
                                        addPet(pet)
                                    }
                                }
                            } catch (e: Exception) {
                            }
                        }
                        refreshHandler!!.sendEmptyMessage(refreshMessage)
                    }
                    "com.teltatra.desktoppet.remove" -> {
                        // Stops the pet, then detaches only the windows that are attached before
                        // dropping its map entries.
                        if (petViews.containsKey(id)) {
                            val pet = petViews[id]!!
                            val overlay = petOverlays[id]
                            pet.apply {
                                ready = false
                                engine.run {
                                    running = false
                                }
                                if (pet.parent != null) windowManager?.removeViewImmediate(pet)
                                if (overlay?.parent != null) windowManager?.removeViewImmediate(overlay)
                                petViews.remove(id)
                                petOverlays.remove(id)
                            }
                        }
                    }
                    "com.teltatra.desktoppet.refresh" -> {
                        sleeping = false
                        reloadPets()
                    }
                    "com.teltatra.desktoppet.resume" -> {
                        // Ignored while sleeping, so resume cannot wake pets that the sleep action
                        // put to rest.
                        if(!sleeping) {
                            refreshHandler!!.removeMessages(refreshMessage)
                            petViews.forEach { (_, petView) ->
                                petView.ready = true
                                petView.engine.run {
                                    running = true
                                }
                            }
                            refreshHandler!!.sendEmptyMessage(refreshMessage)
                        }
                    }
                    "com.teltatra.desktoppet.refresh.trigger" -> {
                        checkTimeLimit()
                    }
                    "com.teltatra.desktoppet.half" -> {
                        sleeping = false
                        // Rebuilds all pets so the new halfMode reaches their configs.
                        halfMode = !halfMode
                        reloadPets()
                    }
                    "com.teltatra.desktoppet.refresh.timer" -> {
                        refreshBehaviorTimer()
                    }
                }
            }
        }
        // START_STICKY lets the system restart the service after it is killed, with a null intent,
        // which the intent?.apply above tolerates.
        return START_STICKY
    }

    fun removeAllPets(){
        // Stops refresh messages before the engines are halted and the views detached.
        refreshHandler!!.removeMessages(refreshMessage)
        for (id in petViews.keys){
            val petView = petViews[id]!!
            val overlay = petOverlays[id]
            petView.ready = false
            petView.engine.run {
                running = false
            }
            // A view whose window was refused (no overlay permission) was never attached.
            if (petView.parent != null) windowManager?.removeViewImmediate(petView)
            if (overlay?.parent != null) windowManager?.removeViewImmediate(overlay)
        }
        // All four maps are cleared only after the loop, so petViews.keys is not changed while it
        // is being iterated.
        petViews.clear()
        petParams.clear()
        petOverlays.clear()
        overlayParams.clear()
    }

    /**
     * Rebuilds every pet from the database, then restarts the refresh loop.
     */
    fun reloadPets() {
        refreshHandler!!.removeMessages(refreshMessage)
        removeAllPets()
        val pets = AppDatabase.getInstance(this)
            .activePetDao()
            .getAll()
        addPets(pets)
        refreshHandler!!.sendEmptyMessage(refreshMessage)
    }

    /**
     * Each region opens TransferActivity, and the intents differ only in the second argument: 0,
     * 2, 1 and 3.
     */
    fun bindClickActions(views: RemoteViews) {
        //默认值
        views.setOnClickPendingIntent(R.id.fl_main, createPendingIntent(
            TransferActivity.Starter.createIntent(
                service!!,
                0,
                0
            )
        ))
        //回家
        views.setOnClickPendingIntent(R.id.tv_hide, createPendingIntent(
            TransferActivity.Starter.createIntent(
                service!!,
                2,
                0
            )
        ))
        //开始休息
        views.setOnClickPendingIntent(R.id.tv_sleep, createPendingIntent(
            TransferActivity.Starter.createIntent(
                service!!,
                1,
                0
            )
        ))
        //变小
        views.setOnClickPendingIntent(R.id.tv_half, createPendingIntent(
            TransferActivity.Starter.createIntent(
                service!!,
                3,
                0
            )
        ))
    }


    fun checkTimeLimit() {
        // A popup is due one hour after the last one. Otherwise the remaining wait is logged in
        // seconds; for example, 40 minutes elapsed gives 3,600,000 − 2,400,000 = 1,200,000 ms,
        // logged as "1200s".
        val maxCaretime = 60 * 60 * 1000L
        val timeDiff = System.currentTimeMillis() - AppConfig.lastCarepopupTimestamp
        if (timeDiff >= maxCaretime) {
            showCarePopup()
        } else {
            val extras = Bundle()
            extras.putString("reason", "time_limit")
            extras.putString("time", "${(maxCaretime - timeDiff) / 1000}s")
            EventLogger.logEvent("CarePopupBeforeFail", extras)
        }
    }

    fun showCarePopup() {
        // No popup if there are no active pets, or if SwapManager reports a resumed activity. Each
        // case logs its own reason.
        if (AppDatabase.getInstance(this).activePetDao().getAll().isEmpty()) {
            val extras = Bundle()
            extras.putString("reason", "empty_active_pet")
            extras.putString("time", "0s")
            EventLogger.logEvent("CarePopupBeforeFail", extras)
            return
        }
        //应用不在后台
        if (SwapManager.resumedCount > 0) {
            val extras = Bundle()
            extras.putString("reason", "app_not_in_back")
            extras.putString("time", "0s")
            EventLogger.logEvent("CarePopupBeforeFail", extras)
            return
        }
        val action = arrayOf(
            "com.teltatra.desktoppet.buddy.hungry",
            "com.teltatra.desktoppet.buddy.dirty",
            "com.teltatra.desktoppet.buddy.sleep",
            "com.teltatra.desktoppet.buddy.play"
        )
        EventLogger.logEvent("CarePopupBefore")
        //轮换关怀类型
        if (behaviorIndex < 3) {
            behaviorIndex++
        } else {
            behaviorIndex = 0
        }
        FloatWindowLauncher.showWindow(action[behaviorIndex])
    }

    /**
     * With START|TOP gravity, x and y are pixel offsets from the top-left corner. updateViewLayout
     * throws when the view is not attached, and that error is caught and printed.
     */
    fun moveView(
        v: View, x: Int, y: Int, params: WindowManager.LayoutParams
    ) {
        try {
            params.x = x
            params.y = y
            windowManager?.updateViewLayout(v, params)
        } catch (e : Exception) {
            e.printStackTrace()
        }
    }
}
