/*
 * Shows a speech bubble with a random line, at most once every five minutes per pet, and only when
 * a remote flag allows it. The bubble stays fully visible, fades during its last 1.5 seconds and
 * hides after 5 seconds. While it is up, further calls do nothing.
 */
package app.pet.ui

import android.content.Context
import android.os.CountDownTimer
import android.widget.FrameLayout
import android.widget.TextView
import app.persistence.PersistedProperty
import com.teltatra.desktoppet.bidding.RemoteConfig
import com.hiplay.pet.R
import kotlin.random.Random
import helpers.ViewUtils

class SpeechBubble(petId: Int, context: Context) : FrameLayout(context, null, 0) {

    /**
     * Keyed by pet id so each pet keeps its own last-shown time. The default 0 lets the first call
     * pass the cooldown.
     */
    private val lastShowStore: PersistedProperty<Long>
    /**
     * 300000 ms is five minutes.
     */
    private val cooldownMillis = 300000L
    /**
     * True from showing until the timer finishes, which blocks overlapping bubbles.
     */
    private var busy = false
    var textView: TextView? = null

    init {
        setBackgroundResource(R.drawable.speech)
        lastShowStore = PersistedProperty(
            "last_speech_time$petId",
            0L
        )

        textView = TextView(getContext())
        textView?.setText("")
        textView?.setMaxWidth(400)

        val layoutParams = LayoutParams(-2, -2)
        layoutParams.leftMargin = 10
        layoutParams.rightMargin = 10
        addView(textView, layoutParams)
        ViewUtils.hide(this)
    }

    private val mSpeechList: Array<String> by lazy(SpeechListLoader(this))

    private val mSpeechList2: Array<String> by lazy(SecondSpeechListLoader(this))

    var lastShowSpeechTime: Long by lastShowStore

    val isDisplay: Boolean
        get() = visibility == VISIBLE

    fun maybeShowSpeech() {
        // The talk flag defaults to true when no remote value is given.
        if (!busy && RemoteConfig.getFlag("switch_talk_switch", null, true)) {
            if (System.currentTimeMillis() - lastShowSpeechTime > cooldownMillis) {
                ViewUtils.show(this)
                lastShowSpeechTime = System.currentTimeMillis()
                setAlpha(1.0f)
                val random = Random.Default
                textView?.setText(
                    if (random.nextBoolean()) {
                        mSpeechList[random.nextInt(mSpeechList.size)]
                    } else {
                        mSpeechList2[random.nextInt(mSpeechList2.size)]
                    }
                )
                busy = true
                object : CountDownTimer(5000L, 100L) {
                    override fun onFinish() {
                        ViewUtils.hide(this@SpeechBubble)
                        busy = false
                    }

                    override fun onTick(l: Long) {
                        val l1 = 1500L
                        // Alpha equals l / 1500 in the last 1500 ms. For example, at 750 ms left
                        // the alpha is 0.5.
                        if (l1 <= l || l == 0L) return
                        setAlpha(1 - (l1 - l).toFloat() / 1500)
                    }
                }.start()
            }
        }
    }
}
