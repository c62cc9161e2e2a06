/*
 * Lazily supplies the float_text string array from the bubble's resources.
 */
package app.pet.ui

import com.hiplay.pet.R

class SecondSpeechListLoader(private val owner: SpeechBubble) : Function0<Array<String>> {
    override fun invoke(): Array<String> = owner.getResources().getStringArray(R.array.float_text)
}
