/*
 * Static helpers that build strings by concatenation, send formatted messages to several loggers,
 * read an object wrapper from a Parcel, name JSON-style token kinds by number and list the main
 * dispatcher factories. The class itself is a component factory. It gathers every LibraryVersion
 * from the container and pairs that set with one process-wide VersionRegistrar to make a
 * UserAgentPublisher. The helpers share no state with one another.
 */
package androidx.activity.result

import android.os.Parcel
import android.util.Log
import com.applovin.mediation.adapters.ByteDanceMediationAdapter
import com.google.android.gms.dynamic.IObjectWrapper
import com.google.android.gms.internal.ads.zzep
import com.google.android.gms.measurement.internal.zzfr
import com.mbridge.msdk.foundation.same.report.g_2
import com.mbridge.msdk.foundation.tools.x_2
import components.ComponentContainer
import components.ComponentFactory
import dispatcher.AndroidDispatcherFactory
import java.util.Arrays
import java.util.ServiceConfigurationError
import l8.a0_2
import l8.o_2
import kotlinx.coroutines.internal.k_2
import provider.Provider
import useragent.LibraryVersion
import useragent.UserAgentPublisher
import useragent.VersionRegistrar

class c_2 : ComponentFactory {
    companion object {
        @JvmStatic
        fun a(parcel: Parcel): IObjectWrapper? {
            val wrapper = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder())
            // The parcel is recycled here, so the caller must not read from or reuse it after this
            // call.
            parcel.recycle()
            return wrapper
        }

        @JvmStatic
        fun b(s: String?): g_2 {
            return g_2.a_2(s).a()
        }

        @JvmStatic
        fun d(s: String?, i: Int, s1: String?, i1: Int): String {
            // The first part goes to the StringBuilder constructor, so it must not be null; the
            // same holds for e, f, h, k, m and the log helpers.
            return StringBuilder(s).append(i).append(s1).append(i1).toString()
        }

        @JvmStatic
        fun e(s: String?, l: Long): String {
            return StringBuilder(s).append(l).toString()
        }

        @JvmStatic
        fun f(s: String?, s1: String?): String {
            return StringBuilder(s).append(s1).toString()
        }

        @JvmStatic
        fun g(s: String?, s1: String?, s2: String?): String {
            // Unlike the constructor-based helpers, plain concatenation turns a null part into the
            // text null: g("a", null, "b") gives "anullb".
            return s + s1 + s2
        }

        @JvmStatic
        fun h(s: String?, s1: String?, s2: String?, s3: String?): String {
            return StringBuilder(s).append(s1).append(s2).append(s3).toString()
        }

        @JvmStatic
        fun i(builder: StringBuilder, i: Int, s: String?): String {
            // This appends to the caller's builder, so the returned string includes whatever the
            // builder already held.
            builder.append(i)
            builder.append(s)
            return builder.toString()
        }

        @JvmStatic
        fun j(builder: StringBuilder, s: String?, s1: String?, s2: String?, s3: String?): String {
            builder.append(s)
            builder.append(s1)
            builder.append(s2)
            builder.append(s3)
            return builder.toString()
        }

        @JvmStatic
        fun k(s: String?, i: Int, s1: String?): StringBuilder {
            return StringBuilder(s).append(i).append(s1)
        }

        @JvmStatic
        fun l(s: String?, s1: String?): StringBuilder {
            // Starting from an empty builder lets a null first part be rendered as null instead of
            // failing.
            return StringBuilder().append(s).append(s1)
        }

        @JvmStatic
        fun m(s: String?, s1: String?, s2: String?): StringBuilder {
            return StringBuilder(s).append(s1).append(s2)
        }

        @JvmStatic
        fun n(builder: StringBuilder, i: Int, s: String?, buffer: StringBuffer, s1: String?): StringBuilder {
            // The finished line goes into the buffer, and a new builder seeded with s1 is
            // returned; the caller's builder keeps its contents. With builder "x=", i 3, s ";" and
            // s1 "y=", the buffer gets "x=3;" and the result starts as "y=".
            builder.append(i)
            builder.append(s)
            buffer.append(builder.toString())
            return StringBuilder(s1)
        }

        @JvmStatic
        fun o(clazz: Class<*>?, provider: Provider?): HashMap<Any?, Any?> {
            val map = HashMap<Any?, Any?>()
            map[clazz] = provider
            return map
        }

        /** Main dispatcher factories, listed directly instead of through ServiceLoader. */
        @JvmStatic
        fun p(): Iterator<k_2> {
            try {
                return Arrays.asList<k_2>(AndroidDispatcherFactory()).iterator()
            } catch (e: Throwable) {
                // Any failure while constructing the factory is rethrown as the error type that a
                // ServiceLoader lookup would raise.
                throw ServiceConfigurationError(e.message, e)
            }
        }

        @JvmStatic
        fun q(clazz: Class<*>, s: String?, s1: String?, i: Int, factory: a0_2): o_2 {
            return o_2(clazz, s, s1, i)
        }

        @JvmStatic
        fun r(service: zzfr, s: String?) {
            service.zzay().zzd().zza(s)
        }

        @JvmStatic
        fun s(s: String?, i: Int, s1: String?) {
            // The tag is the last argument and the message is s followed by i; t, w and x use the
            // same order.
            Log.w(s1, StringBuilder(s).append(i).toString())
        }

        @JvmStatic
        fun t(s: String?, e: Throwable?, s1: String?) {
            x_2.d(s1, StringBuilder(s).append(e).toString())
        }

        /**
         * Nothing is returned; the caller reads the appended text from the builder afterwards.
         */
        @JvmStatic
        fun u(builder: StringBuilder, i: Int, s: String?, i1: Int, s1: String?) {
            builder.append(i)
            builder.append(s)
            builder.append(i1)
            builder.append(s1)
        }

        @JvmStatic
        fun v(builder: StringBuilder, s: String?, adapter: ByteDanceMediationAdapter) {
            builder.append(s)
            // The logged message is the whole builder content, including anything already there.
            adapter.log(builder.toString())
        }

        @JvmStatic
        fun w(s: String?, i: Int, s1: String?) {
            zzep.zze(s1, StringBuilder(s).append(i).toString())
        }

        @JvmStatic
        fun x(s: String?, i: Int, s1: String?) {
            x_2.a(s1, StringBuilder(s).append(i).toString())
        }

        @JvmStatic
        fun y(i: Int): String {
            // Only codes 1 through 10 have names; any other value returns the string "null", not a
            // null reference. For example, y(6) gives "STRING" and y(0) gives "null".
            return when (i) {
                1 -> "BEGIN_ARRAY"
                2 -> "END_ARRAY"
                3 -> "BEGIN_OBJECT"
                4 -> "END_OBJECT"
                5 -> "NAME"
                6 -> "STRING"
                7 -> "NUMBER"
                8 -> "BOOLEAN"
                9 -> "NULL"
                10 -> "END_DOCUMENT"
                else -> "null"
            }
        }
    }

    // The registrar is a lazily created, shared singleton.
    override fun create(container: ComponentContainer): Any? {
        val set = container.getAll(LibraryVersion::class.java)
        var registrar = VersionRegistrar.instance
        // The unlocked check skips locking once the instance exists.
        if (registrar == null) {
            synchronized(VersionRegistrar::class.java) {
                // The instance is read again under the lock because another thread may have
                // created it after the first check.
                registrar = VersionRegistrar.instance
                if (registrar == null) {
                    registrar = VersionRegistrar()
                    VersionRegistrar.instance = registrar
                }
            }
        }
        // Both branches leave registrar assigned, which is why the non-null assertion holds here.
        return UserAgentPublisher(set, registrar!!)
    }
}
