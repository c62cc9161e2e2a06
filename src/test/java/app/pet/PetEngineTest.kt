/*
 * Each test starts from an empty pets folder holding three 20 by 20 PNG frames for every action,
 * builds a PetEngine inside fixed PetBounds, and drives it by calling tick directly. The helpers
 * set the lock and source values each case needs and place a chosen sprite. Assertions then read
 * the position, the frame counters and which sprite the engine switched to. Koin is stopped after
 * each test.
 */
package app.pet

import android.graphics.Bitmap
import android.graphics.Point
import app.pet.action.AttackBehavior
import app.pet.anim.DraggingState
import app.pet.animation.BounceAnimation
import app.pet.behavior.LeftWalkBehavior
import app.pet.behavior.RightWalkBehavior
import app.pet.creep.CreepLeftBehavior
import app.pet.core.PetSprite
import app.pet.turn.LeftTurnBehavior
import app.pet.variant.Special2LeftBehavior
import app.pet.variant.SpecialLeftBehavior
import app.util.PetFiles
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.After
import org.junit.Test
import org.koin.core.context.stopKoin
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import pet.falling.FallingPet
import java.io.File

/** The floating-pet engine on frames the test writes to the pets folder. */
@RunWith(RobolectricTestRunner::class)
class PetEngineTest {
    @After
    fun stopKoinAfterTest() {
        stopKoin()
    }

    /**
     * Names the frame folder under PetFiles.dataRoot, and is the id given to PetEngine and, as
     * text, to PetConfig.
     */
    private val petId = 42

    /**
     * Writes count frames, named 1.png to count.png, into <dataRoot>/42/<dir>.
     */
    private fun frames(dir: String, count: Int) {
        val folder = File(PetFiles.dataRoot + File.separator + petId + File.separator + dir)
        folder.mkdirs()
        for (i in 1..count) {
            val bitmap = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888)
            File(folder, "$i.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
    }

    /**
     * locks is passed to two arguments, so one value sets both lock slots together.
     */
    private fun config(locks: Int = 1, source: Int = 666) = PetConfig(petId.toString(), source, locks, locks, true)

    /**
     * The position is set last, after bounds and sprite; in the walking test, a requested y of 400
     * reads back as 380.
     */
    private fun engine(config: PetConfig, sprite: PetSprite, x: Int, y: Int): PetEngine {
        val engine = PetEngine(petId)
        engine.config = config
        engine.screenBounds = PetBounds(0, 400, 0, 300)
        engine.moveBounds = PetBounds(0, 400, 0, 300)
        engine.animation = sprite
        engine.moveToX(x)
        engine.moveToY(y)
        return engine
    }

    @Before
    fun setUp() {
        // Clearing the root first removes the folder one test deletes and the config.json another
        // test writes, so no test sees what an earlier one left.
        File(PetFiles.dataRoot).deleteRecursively()
        for (dir in listOf("walk", "turn", "falling", "bounce", "wink", "attack", "sleep", "eat", "jump", "creep", "dragging")) {
            frames(dir, 3)
        }
    }

    @Test
    fun walkingPetAdvancesFramesAndMoves() {
        val config = config()
        val engine = engine(config, LeftWalkBehavior(config), 200, 400)
        assertEquals(20f, engine.scaleWidth())
        assertEquals(380, engine.y)
        val walk = engine.animation!!
        // Seven ticks bring the frame index to 1 and move x from 200 to 193, 7 px to the left.
        for (i in 0 until 7) engine.tick()
        assertEquals(1, walk.frameIndex)
        assertEquals(1, walk.getCurrentStep())
        assertEquals(193, engine.x)
        config.isHalf = true
        assertEquals(10f, engine.scaleWidth())
    }

    @Test
    fun fallingPetLandsBouncesThenWalks() {
        val config = config()
        val engine = engine(config, FallingPet(config), 100, 0)
        var steps = 0
        // The 100-step cap ends the loop if the pet never lands, so the test fails instead of
        // hanging.
        while (engine.animation is FallingPet && steps++ < 100) engine.tick()
        assertTrue(engine.animation is BounceAnimation)
        assertEquals(380, engine.y)
        // two bounce frames of 10 ticks, played once (it is active, extraPasses 0)
        for (i in 0 until 20) engine.tick()
        val next = engine.animation
        // Either walking direction is accepted, because the engine may pick either one.
        assertTrue(next is LeftWalkBehavior || next is RightWalkBehavior)
    }

    @Test
    fun walkAtTheEdgeTurnsOrWalksBack() {
        val config = config()
        val engine = engine(config, LeftWalkBehavior(config), 0, 400)
        engine.tick()
        val next = engine.animation
        // From x 0 facing left, a turn and a walk to the right are both valid outcomes.
        assertTrue(next is LeftTurnBehavior || next is RightWalkBehavior)
    }

    @Test
    fun walkHandsOverToAnActionAfterItsPasses() {
        val config = config()
        val walk = RightWalkBehavior(config)
        val engine = engine(config, walk, 0, 400)
        // 7 ticks a frame; extraPasses (2 or 3) passes more than the first, then the pick takes over
        for (i in 0 until walk.behaviors.size * 7 * (walk.extraPasses + 1)) engine.tick()
        assertFalse(engine.animation is RightWalkBehavior)
    }

    @Test
    fun ownerDrawsSpecialsOnlyWhenUnlocked() {
        val locked = config(locks = 1)
        // Each of 200 fresh walks picks once, so every possible pick should show up in the set.
        val lockedPicks = (0 until 200).map<Int, Class<*>> { LeftWalkBehavior(locked).pickNext().javaClass }.toSet()
        assertFalse(lockedPicks.contains(SpecialLeftBehavior::class.java as Class<*>))
        assertFalse(lockedPicks.contains(Special2LeftBehavior::class.java as Class<*>))
        assertTrue(lockedPicks.contains(CreepLeftBehavior::class.java as Class<*>))
        assertTrue(lockedPicks.contains(AttackBehavior::class.java as Class<*>))

        val unlocked = config(locks = 0, source = 3)
        val unlockedPicks = (0 until 200).map<Int, Class<*>> { LeftWalkBehavior(unlocked).pickNext().javaClass }.toSet()
        assertTrue(unlockedPicks.contains(SpecialLeftBehavior::class.java as Class<*>))
        assertTrue(unlockedPicks.contains(Special2LeftBehavior::class.java as Class<*>))
        // stage 3 (the in-app walk) never creeps
        assertFalse(unlockedPicks.contains(CreepLeftBehavior::class.java as Class<*>))
    }

    @Test
    fun dragCarriesThePetAndReleaseDropsIt() {
        val config = config()
        val engine = engine(config, LeftWalkBehavior(config), 100, 400)
        engine.dragging = true
        // dragging is set before the switch, and the queued point is applied on the next tick as
        // the new position.
        engine.switchTo(DraggingState(config))
        engine.pendingMoves.add(Point(50, 60))
        engine.tick()
        assertEquals(50, engine.x)
        assertEquals(60, engine.y)
        engine.dragging = false
        // With dragging cleared, the first tick turns the dragged pet into a falling one.
        engine.tick()
        assertTrue(engine.animation is FallingPet)
    }

    @Test
    fun spriteWithoutFramesGivesWay() {
        File(PetFiles.dataRoot + File.separator + petId + File.separator + "attack").deleteRecursively()
        val config = config()
        val attack = AttackBehavior(1, config)
        // With its frames deleted, the action reports step 0, and one tick hands the engine back
        // to a left walk.
        assertEquals(0, attack.getCurrentStep())
        val engine = engine(config, attack, 100, 400)
        engine.tick()
        assertTrue(engine.animation is LeftWalkBehavior)
    }

    @Test
    fun leftFacingActionMirrorsItsConfiguredOffsets() {
        File(PetFiles.dataRoot + File.separator + petId, "config.json")
            .writeText("{\"attack\":{\"behavior\":[{\"i\":-1,\"x\":4,\"y\":0,\"f\":8}]}}")
        // The configured x of 4 becomes dx -4 with argument 1 and stays 4 with argument 0.
        assertEquals(-4, AttackBehavior(1, config()).behaviors[0].dx)
        assertEquals(4, AttackBehavior(0, config()).behaviors[0].dx)
    }
}
