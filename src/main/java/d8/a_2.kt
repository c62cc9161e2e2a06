/*
 * Attaches suppressed exceptions through reflection. The nested object looks up
 * Throwable.addSuppressed once, when it is first used, and a forwards each call to that lookup.
 */
package d8

import util.random.b_2
import util.random.c_2
import java.lang.reflect.Method

open class a_2 {
    object a_3 {
        @JvmField
        val a: Method?

        init {
            val methods = Throwable::class.java.methods
            var resolved: Method? = null

            for (method in methods) {
                if (method.name == "addSuppressed") {
                    val types = method.parameterTypes
                    if (types.size == 1 && types[0] == Throwable::class.java) {
                        resolved = method
                        break
                    }
                }
            }

            // Stays null if no matching method exists, which makes a() do nothing.
            a = resolved

            for (method in methods) {
                if (method.name == "getSuppressed") {
                    // Method exists
                    break
                }
            }
        }
    }

    open fun a(cause: Throwable, exception: Throwable) {
        // Adds exception to cause's suppressed list; any error raised by invoke propagates to the
        // caller.
        a_3.a?.invoke(cause, exception)
    }

    open fun b(): c_2 = b_2()
}
