/*
 * Drives per-frame movement. With tag 1 it forwards to the pet layout's move handler; otherwise it
 * runs the pet service's tick loop. Each tick repositions every ready pet window and its overlay,
 * then posts the next tick, so one message keeps the loop going until the service sleeps. The
 * service maps petViews, petOverlays, petParams and overlayParams are looked up by the same pet
 * key, so a ready pet needs an entry in petParams, and a displayed overlay needs one in
 * overlayParams.
 */
package com.applovin.exoplayer2.l

import android.os.Handler
import android.os.Message
import android.view.View
import android.view.WindowManager
import app.pet.anim.DraggingState
import app.pet.behavior.BaseWalkBehavior
import app.pet.climb.ClimbCeilingBase
import app.pet.jump.JumpLeftBehavior
import app.pet.jump.JumpRightBehavior
import com.teltatra.desktoppet.feature.pet.PetLayout
import com.teltatra.desktoppet.service.PetService
import pet.falling.FallingPet

/**
 * Handler callback whose behaviour is chosen by [tag]; [target] must match the branch type.
 */
class PetMoveCallback(@JvmField val target: Any, @JvmField val tag: Int) : Handler.Callback {
    override fun handleMessage(message: Message): Boolean {
        return when (tag) {
            // The layout's handler decides whether the message counts as handled.
            1 -> PetLayout.handleMoveMessage(target as PetLayout, message)
            else -> {
                // For every tag other than 1, target must be the service, or this cast throws.
                val service = target as PetService
                val what = message.what
                val tickMessage = service.refreshMessage
                // Only the tick message (refreshMessage) is handled here; false lets other
                // messages pass on.
                if (what != tickMessage) {
                    false
                } else {
                    // Dropping queued ticks keeps at most one pending, since a new one is sent
                    // below.
                    service.refreshHandler!!.removeMessages(tickMessage)
                    // Move each ready pet view and the overlay shown above it, then schedule the next move
                    for (entry in service.petViews.entries) {
                        val petKey = entry.key
                        val param = entry.value
                        val overlay = service.petOverlays.get(petKey)
                        // Views that are not ready keep their position, and their overlay is left
                        // alone this tick.
                        if (param.ready) {
                            val view: View = entry.value
                            // toInt truncates toward zero, so an x of 10.9 moves the window to 10.
                            val petX = param.x.toInt()
                            val petY = param.y.toInt()
                            // Every ready pet key must have an entry in petParams, or the !!
                            // throws.
                            val layoutParams: WindowManager.LayoutParams = service.petParams.get(petKey)!!
                            service.moveView(view, petX, petY, layoutParams)
                            // While the pet is moving in one of these animations, its overlay is
                            // released.
                            when (param.runningAnimation) {
                                is BaseWalkBehavior,
                                is FallingPet,
                                is ClimbCeilingBase,
                                is JumpLeftBehavior,
                                is JumpRightBehavior,
                                is DraggingState -> {
                                    PetService.maybeShowSpeech(overlay)
                                }

                                else -> {
                                }
                            }
                            // Only a displayed overlay follows the pet; a null or hidden one is
                            // not moved.
                            if (overlay != null && overlay.isDisplay) {
                                // App pets place the overlay a quarter width lower: y=200,
                                // scaleWidth=120, height=50 gives 120/4+200-50=180; otherwise 150.
                                val overlayY = if (param.type == "app") {
                                    val y = param.y.toInt()
                                    param.scaleWidth.toInt() / 4 + y - overlay.height
                                } else {
                                    param.y.toInt() - overlay.height
                                }
                                val x = param.x.toInt()
                                // Centres the overlay over the pet: x=100, scaleWidth=120, overlay
                                // width 80 gives 20+100=120.
                                val overlayX = (param.scaleWidth - overlay.width).toInt() / 2 + x
                                // overlayParams must also hold this pet key, or the !! throws.
                                service.moveView(overlay, overlayX, overlayY, service.overlayParams.get(petKey)!!)
                            }
                        }
                    }
                    // A 16 ms delay gives about 60 moves a second; once sleeping, the loop stops
                    // until another tick message is sent.
                    if (!PetService.sleeping) {
                        // Because removeMessages ran above and only one tick is posted here, the
                        // queue never holds more than one pending tick.
                        service.refreshHandler!!.sendEmptyMessageDelayed(tickMessage, 16L)
                    }
                    // Returning true tells the Handler the tick was consumed.
                    true
                }
            }
        }
    }
}
