package com.applovin.exoplayer2.d

import android.content.Context
import android.content.pm.ApplicationInfo
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.JsonReader
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.components.Component
import com.google.firebase.components.ComponentRegistrar
import org.json.JSONObject
import java.io.ByteArrayOutputStream
import java.io.IOException

/**
 * Shared adapter whose behaviour is chosen by [tag].
 */
class w_2(
    val tag: Int
) : com.applovin.exoplayer2.l.h_2<Any?>,
    h_2.a_2,
    com.applovin.exoplayer2.e.l_2,
    com.applovin.exoplayer2.g_2.a_2<com.applovin.exoplayer2.g_2>,
    w0.a_2,
    j1.n_2.a_2<Any?, Any?>,
    p4.f_2.a_2,
    k3.g_2<Context>,
    s3.a_2.a_3<Any?>,
    Continuation<Int, Any>,
    z0.e_2<Any?, Any?>,
    OnCompleteListener<Any> {

    override fun a(uri: Uri?, map: Map<String, List<String>>?): Array<com.applovin.exoplayer2.e.h_2> =
        when (tag) {
            2 -> com.applovin.exoplayer2.e.b0_2.a(this, uri, map)
            3 -> com.applovin.exoplayer2.e.b0_2.a(this, uri, map)
            else -> com.applovin.exoplayer2.e.b0_2.a(this, uri, map)
        }

    override fun accept(value: Any?) {
        (value as g_2.a_2).c()
    }

    override fun apply(value: Any?): Any? =
        when (tag) {
            10 -> {
                val cursor = value as Cursor
                // This returns null when no rows remain. Otherwise it moves to the next row and
                // returns its first column as a Long.
                if (!cursor.moveToNext()) null
                else cursor.getLong(0)
            }
            9 -> {
                val cursor = value as Cursor
                // This only counts rows and leaves the cursor position unchanged.
                cursor.count > 0
            }
            8 -> {
                val cause = value as Throwable
                // This branch always throws and keeps the timeout cause attached.
                throw k1.a_2("Timed out while trying to open db.", cause)
            }
            else -> {
                val event = value as o4.b_2
                val encoder = n4.r_2.a
                val byteArrayOutputStream = ByteArrayOutputStream()
                // On IOException, the bytes written so far are returned, which may be none.
                try {
                    encoder.a(event, byteArrayOutputStream)
                } catch (ignored: IOException) {
                }
                val byteArray = byteArrayOutputStream.toByteArray()
                byteArray
            }
        }

    fun sendImpressions(list: List<*>, callback: x0.a_2) {
        // An empty list sends nothing, and the callback is never used.
        if (list.isNotEmpty()) {
            try {
                val jSONObject = JSONObject()
                jSONObject.put("events", t.g_2.a(list))
                jSONObject.put("svc", "1.0")
                jSONObject.put("e", "imp")
                // Lazy creation is checked a second time under the class lock, so concurrent
                // callers create only one x0.b_2. A thread that waited on the lock finds the
                // instance already set.
                if (x0.b_2.b == null) {
                    synchronized(x0.b_2::class.java) {
                        if (x0.b_2.b == null) {
                            x0.b_2.b = x0.b_2()
                        }
                    }
                }

                val instance = x0.b_2.b
                val task = e0_2(instance, callback, 1, jSONObject)
                // The request runs on instance.a, so this method returns before anything is sent.
                instance.a.execute(task)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun c(reader: JsonReader): Any? = s3.a_2.a(reader)

    override fun createExtractors(): Array<com.applovin.exoplayer2.e.h_2> =
        when (tag) {
            2 -> com.applovin.exoplayer2.e.c.b_2.e()
            3 -> com.applovin.exoplayer2.e.h.c_2.b()
            else -> com.applovin.exoplayer2.e.i.e_2.b()
        }

    override fun d(context: Context): String? {
        val applicationInfo: ApplicationInfo? = context.getApplicationInfo()
        var str: String?
        str = if (applicationInfo == null || Build.VERSION.SDK_INT < 24) "" else applicationInfo.minSdkVersion.toString()
        return str
    }

    override fun fromBundle(bundle: Bundle?): com.applovin.exoplayer2.g_2 =
        when (tag) {
            5 -> com.applovin.exoplayer2.j.c_2.e_2.b(bundle)
            else -> com.applovin.exoplayer2.m.b_2.b(bundle)
        }

    override fun onComplete(task: Task<Any>) {
        if (task.isSuccessful) {
            val message = "FireBaseToken:" + task.result as String
        }
    }

    override fun release() {
        h0_2.a()
    }

    /**
     * The task is ignored, and the result is always 403.
     */
    override fun then(task: Task<Int>): Any = 403

    override fun a(registrar: ComponentRegistrar): List<Component<*>> = registrar.components
}
