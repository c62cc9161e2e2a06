/*
 * Each call builds a new Handler on the main looper whose messages go to a PetMoveCallback for the
 * given layout, with 1 passed through unchanged.
 */
package app.pet

import android.os.Handler
import android.os.Looper
import com.applovin.exoplayer2.l.PetMoveCallback
import com.teltatra.desktoppet.feature.pet.PetLayout

/** Builds the main-thread handler that runs a PetLayout's 16 ms move loop. */
class MoveHandlerFactory(private val layout: PetLayout) : () -> Handler {
    override fun invoke(): Handler = Handler(Looper.getMainLooper(), PetMoveCallback(layout, 1))
}
