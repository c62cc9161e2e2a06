/*
 * Returns each line unchanged; the shared instance serves as a no-op transform.
 */
package app.text

class LineIdentityMapper : Function1<String, String> {
    companion object {
        val instance = LineIdentityMapper()
    }

    override fun invoke(line: String) = line
}
