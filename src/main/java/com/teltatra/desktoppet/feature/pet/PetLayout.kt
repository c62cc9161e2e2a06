/*
 * Hosts one PetView in a FrameLayout and keeps it placed by copying the view's x and y, and while
 * ready its scaled size, into its layout params on a self-repeating message 1 loop. addPet and
 * resume start that loop, and pause stops it and marks the view and its engine idle.
 */
package com.teltatra.desktoppet.feature.pet

import android.content.Context
import android.os.Handler
import android.os.Message
import android.util.AttributeSet
import android.widget.FrameLayout
import com.teltatra.desktoppet.data.entity.ActivePet
import app.pet.MoveHandlerFactory
import app.pet.PetConfig
import app.pet.PetBounds
import app.pet.PetView

class PetLayout(private val context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs ,0) {

	private var petView:PetView?=null
	var petId:Int?=null
		private set

	/**
	 * Created on first use; handleMoveMessage both reads and reposts message 1 on this handler,
	 * which forms the update loop.
	 */
	private val moveHandler: Handler by lazy(MoveHandlerFactory(this))


	fun pause() {
		// Removing the queued message 1 ends the loop, because only handleMoveMessage reposts it.
		moveHandler.removeMessages(1)
		petView?.let{
			it.ready = false
			it.engine.running = false
		}
	}

	fun resume() {
		// Moves queued before the restart are discarded.
		petView?.engine?.pendingMoves?.clear()
		// Clearing before the send below leaves exactly one message 1 queued.
		moveHandler.removeMessages(1)
		petView?.let {
			it.ready = true
			it.engine.running = true
		}
		moveHandler.sendEmptyMessage(1)
	}

	fun addPet(pet: ActivePet, config: PetConfig) {

		// measuredHeight is 0 if this layout has not been measured yet.
		val petSize = PetBounds(context, measuredHeight)
		petView = PetView(context, pet, config, petSize)
		this.petId = pet.petID
		addView(petView)
		invalidate()
		moveHandler.sendEmptyMessage(1)
	}

	override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec)
	}

	companion object {
		fun handleMoveMessage(layout: PetLayout, message: Message): Boolean {
			return when (message.what) {
				1 -> {
					// Dropping extra copies keeps a single loop running even when resume or addPet
					// posted another.
					layout.moveHandler.removeMessages(1)
					layout.petView?.let {
						val layoutParam = (it.layoutParams as FrameLayout.LayoutParams)
						layoutParam.leftMargin = it.x.toInt()
						layoutParam.topMargin = it.y.toInt()
						// Margins are written every tick, but size changes and the reassignment
						// that requests a new layout happen only while ready.
						if(it.ready) {
							layoutParam.height = it.scaleHeight.toInt()
							layoutParam.width = it.scaleWidth.toInt()
							it.layoutParams = layoutParam
						}
					}
					// A 16 ms delay gives roughly 60 updates per second.
					layout.moveHandler.sendEmptyMessageDelayed(1, 16)
					true
				}
				else -> {
					false
				}
			}
		}
	}
}
