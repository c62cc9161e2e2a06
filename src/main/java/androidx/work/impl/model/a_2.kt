package androidx.work.impl.model

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.Bundle
import android.util.JsonReader
import android.util.Log

import androidx.arch.core.util.Function

import com.applovin.exoplayer2.ab
import com.applovin.exoplayer2.an
import com.applovin.exoplayer2.ba_2
import com.applovin.exoplayer2.e.b0_2
import com.applovin.exoplayer2.e.h_2
import com.applovin.exoplayer2.e.i.ac
import com.applovin.exoplayer2.e.l_2
import com.applovin.exoplayer2.g_2
import com.applovin.exoplayer2.o_2
import com.google.firebase.FirebaseCommonRegistrar
import com.teltatra.desktoppet.bidding.PremiumState
import com.teltatra.desktoppet.bidding.utils.BillingConnector

import java.io.IOException

import logging.HttpLogInterceptor
import report.ReportJsonParser
import reportmodel.ReadOnlyList
import reportmodel.ThreadReport
import store.EventStore
import versions.VersionComponent

/**
 * Implements several small callbacks; [kind] selects which behaviour each one uses.
 */
class a_2(@JvmField val kind: Int) : Function<Any?, Any?>, g_2.a_2<g_2>, l_2, EventStore.StoreFunction<Any?, Any?>,
    VersionComponent.VersionReader, ReportJsonParser.ObjectParser<Any?>, BillingConnector.PurchaseListener,
    HttpLogInterceptor.Logger {

    /**
     * Every kind makes the same b0_2.a call with this object; kind only changes behaviour in the
     * other callbacks.
     */
    override fun a(uri: Uri, map: Map<String, List<String>>): Array<h_2> {
        return when (kind) {
            4 -> b0_2.a(this, uri, map)
            5 -> b0_2.a(this, uri, map)
            6 -> b0_2.a(this, uri, map)
            else -> b0_2.a(this, uri, map)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun apply(input: Any?): Any? {
        // Kind 0 maps the list through WorkSpec.a; any other kind treats the input as a
        // SQLiteDatabase.
        return when (kind) {
            0 -> WorkSpec.a(input as List<Any?>)
            else -> {
                val database = input as SQLiteDatabase
                // The join keeps only transport contexts that at least one event references, and
                // distinct collapses the repeat rows a context with several events would produce.
                EventStore.useCursor(
                    database.rawQuery(
                        "SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
                        arrayOf<String>()
                    ),
                    com.applovin.exoplayer2.a.l_2(18)
                ) as List<*>
            }
        }
    }

    override fun log(message: String) {
        // Messages go to Logcat at debug level under the tag "http".
        Log.d("http", "http log: " + message)
    }

    @Throws(IOException::class)
    override fun parse(reader: JsonReader): Any? {
        // Kind 12 parses a report entry; every other kind reads a thread object whose keys may
        // come in any order, with unknown keys skipped.
        when (kind) {
            12 -> return ReportJsonParser.parseEntry(reader)
            else -> {
                reader.beginObject()
                var name: String? = null
                var importance: Int? = null
                var frames: ReadOnlyList<Any?>? = null
                while (reader.hasNext()) {
                    when (reader.nextName()) {
                        "frames" -> {
                            val list = ArrayList<Any?>()
                            reader.beginArray()
                            while (reader.hasNext()) {
                                list.add(ReportJsonParser.parseFrame(reader))
                            }
                            reader.endArray()
                            frames = ReadOnlyList(list)
                        }
                        "name" -> {
                            name = reader.nextString()
                            if (name == null) {
                                throw NullPointerException("Null name")
                            }
                        }
                        "importance" -> importance = reader.nextInt()
                        else -> reader.skipValue()
                    }
                }
                reader.endObject()
                // All absent fields are gathered into one message. For example, with only frames
                // present the error reads "Missing required properties: name importance".
                var missing = if (name == null) " name" else ""
                if (importance == null) {
                    missing = missing + " importance"
                }
                if (frames == null) {
                    missing = androidx.appcompat.graphics.drawable.a_2.h(missing, " frames")
                }
                if (missing.isNotEmpty()) {
                    throw IllegalStateException("Missing required properties:" + missing)
                }
                // This is reached only when name, importance and frames were all read, so
                // importance!! cannot throw.
                return ThreadReport(name, importance!!, frames)
            }
        }
    }

    /**
     * Kinds 4, 5 and 6 select their own extractor sets; every other kind uses the last one.
     */
    override fun createExtractors(): Array<h_2> {
        return when (kind) {
            4 -> com.applovin.exoplayer2.e.f.d_2.e()
            5 -> com.applovin.exoplayer2.e.g.g_2.g()
            6 -> ac.e()
            else -> com.applovin.exoplayer2.e.j.a_2.d()
        }
    }

    override fun read(context: Context): String {
        // The package manager returns null when no installer is recorded for this package, and the
        // result is then the empty string.
        val installerPackageName = context.packageManager.getInstallerPackageName(context.packageName)
        return if (installerPackageName != null) FirebaseCommonRegistrar.a(installerPackageName) else ""
    }

    override fun onPurchaseResult(state: Int, purchased: Boolean) {
        // Both branches act the same: premium is on only when purchased is true and state is 1,
        // and otherwise cleared. Each writes only when the stored flag differs.
        when (kind) {
            14 -> {
                if (purchased && state == 1) {
                    if (!PremiumState.isPremium()) {
                        PremiumState.setPremium(true)
                    }
                } else if (PremiumState.isPremium()) {
                    PremiumState.setPremium(false)
                }
            }
            else -> {
                if (purchased && state == 1) {
                    if (!PremiumState.isPremium()) {
                        PremiumState.setPremium(true)
                    }
                } else if (PremiumState.isPremium()) {
                    PremiumState.setPremium(false)
                }
            }
        }
    }

    override fun fromBundle(bundle: Bundle): g_2 {
        // Kinds 1, 2, 3 and 8 each use their own builder; every other kind uses o_2.b.
        return when (kind) {
            1 -> ab.c_2.b(bundle)
            2 -> an.a_2.b(bundle)
            3 -> ba_2.b(bundle)
            8 -> com.applovin.exoplayer2.h.a.a_2.a_3.b(bundle)
            else -> o_2.b(bundle)
        }
    }
}
