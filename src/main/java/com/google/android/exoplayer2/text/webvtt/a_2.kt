/*
 * Supplies one class that keeps a single untyped value in a and implements many unrelated
 * interfaces, each method casting a to the one type it needs. Which methods work depends on what
 * the constructor received, and calling a method whose cast does not match throws
 * ClassCastException. The SQLite methods run table operations on a com.cyleren.u0, and the
 * companion builders B and C make their WHERE clauses. The descriptor visitors append text to a
 * StringBuilder passed as data by calling an object cast to renderer.h in a fixed order. Other
 * methods fill a list, serve that list as a single cue set, add spaces while walking jsoup nodes,
 * bump a counter, fill RemoteService option strings, read network capabilities and run a chain of
 * calls on a j5.
 */
package com.google.android.exoplayer2.text.webvtt

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.ConnectivityManager
import android.net.Network
import android.os.Build
import android.view.MenuItem
import androidx.appcompat.view.menu.l
import androidx.media3.common.n
import androidx.media3.exoplayer.mediacodec.v
import com.garlano.mytunerlib.request.RemoteService
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.cyleren.J
import com.cyleren.L1
import com.cyleren.W
import com.cyleren.Y
import com.cyleren.Y0
import com.cyleren.a4
import com.cyleren.j5
import com.cyleren.l3
import com.cyleren.n2
import com.cyleren.q8
import com.cyleren.s0
import com.cyleren.w5
import com.cyleren.x5
import com.cyleren.z8
import com.tappx.icons.I0
import com.tappx.icons.O3
import com.tappx.icons.p6
import com.tappx.icons.v3
import com.tappx.icons.z3
import io.grpc.internal.u0
import java.io.IOException
import java.util.Collections
import java.util.Locale
import java.util.Objects
import java.util.concurrent.atomic.AtomicLong
import kotlin.reflect.jvm.internal.impl.builtins.m
import kotlin.reflect.jvm.internal.impl.descriptors.P
import kotlin.reflect.jvm.internal.impl.descriptors.impl.A
import kotlin.reflect.jvm.internal.impl.descriptors.impl.C
import kotlin.reflect.jvm.internal.impl.descriptors.impl.F
import kotlin.reflect.jvm.internal.impl.descriptors.impl.H
import kotlin.reflect.jvm.internal.impl.descriptors.impl.I
import kotlin.reflect.jvm.internal.impl.descriptors.impl.Q
import kotlin.reflect.jvm.internal.impl.descriptors.impl.x
import kotlin.reflect.jvm.internal.impl.renderer.q
import org.json.JSONException
import org.json.JSONObject
import org.jsoup.select.r

/**
 * Keeps one value in a and relies on it for most methods, so each instance only supports the
 * methods whose cast matches that value. Several methods share a name with different parameters,
 * and the interface each one comes from decides which one is called.
 */
class a_2(
    @JvmField var a: Any?,
) : com.google.android.exoplayer2.text.g, l, x5, l3, J, I0, O3, u0, kotlin.reflect.jvm.internal.impl.descriptors.l,
    r {

    /**
     * Kind 16 stores an AtomicLong, which q() increments. Any other kind stores a RemoteService
     * whose h and i are reset first, so F can fall back to h. The flag argument is not read.
     */
    constructor(kind: Int, flag: Boolean) : this(
        when (kind) {
            16 -> AtomicLong()
            else -> RemoteService().apply {
                h = ""
                i = null
            }
        }
    )

    constructor(capacity: Int) : this(ArrayList<Any?>(capacity))

    /**
     * With a null, the nullable getters such as a(), b() and d() return null and z() returns null.
     * Methods that use a non-null cast throw.
     */
    constructor() : this(null)

    /**
     * This and the other one-line getters cast a with a nullable cast, so they return null when a
     * is null and throw when a holds another type.
     */
    override fun a(): Float? = (this.a as n?)?.y

    override fun b(): Int? = (this.a as n?)?.u

    override fun c(): Int? = (this.a as n?)?.v

    /**
     * Returns null when a is null or when v.d gives no pair. Otherwise both pair members are read
     * as numbers and cut to Int, so a pair (3, 7) gives w5(3, 7).
     */
    override fun d(): w5? {
        val format = this.a as n? ?: return null
        val pair = v.d(format) ?: return null
        return w5((pair.first as Number).toInt(), (pair.second as Number).toInt())
    }

    override fun e(): Int? = (this.a as n?)?.E_2

    /**
     * Works on the fixed job_results table and removes every row whose time_in_millis is strictly
     * below the argument, returning how many went. For example, 1000 removes rows stamped 999 but
     * keeps 1000.
     */
    override fun f(table: W, timeInMillis: Long): Int {
        val it = this.a as com.cyleren.u0
        return it.writableDatabase.delete(
            "job_results", "time_in_millis<?", arrayOf(timeInMillis.toString())
        )
    }

    override fun g(): Float? = (this.a as n?)?.w

    override fun h(): String? = (this.a as n?)?.m_3

    override fun i(): Int? = (this.a as n?)?.j

    override fun j(): String? = (this.a as n?)?.n

    /**
     * The result argument is ignored. The call only triggers a() on the held p6.
     */
    override fun a(result: Any?) {
        (this.a as p6).a()
    }

    /**
     * Renders a type alias into builder. Each renderer call appends its part in turn, so the order
     * of these lines is the order of the output: the x and e0 parts, com.cyleren.J, the keyword,
     * the name, the type parameters, then z.
     */
    override fun b(descriptor: kotlin.reflect.jvm.internal.impl.descriptors.impl.e, data: Any?): Any? {
        val builder = data as StringBuilder
        val renderer = this.a as kotlin.reflect.jvm.internal.impl.renderer.h
        renderer.x(builder, descriptor, null)
        renderer.e0(descriptor.g, builder)
        com.cyleren.J(descriptor, builder)
        builder.append(renderer.H("typealias"))
        builder.append(" ")
        renderer.O(descriptor, builder, true)
        renderer.a0(descriptor.h, builder, false)
        renderer.z(descriptor, builder)
        // The right-hand side is read from the descriptor's o field after casting to the
        // deserialized type r, so other descriptor classes throw here.
        val expandedType =
            (descriptor as kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.r).o
        builder.append(" = ").append(renderer.V(expandedType))
        // Unit is the visitor result; the real output is what was appended to builder.
        return Unit
    }

    /**
     * Renders a class-like descriptor as a header: a prefix with modifiers and keyword, then the
     * name, then a tail with type parameters, primary constructor and supertypes.
     */
    override fun c(descriptor: kotlin.reflect.jvm.internal.impl.descriptors.impl.z, data: Any?): Any? {
        val builder = data as StringBuilder
        val renderer = this.a as kotlin.reflect.jvm.internal.impl.renderer.h
        // A kind code of 4 from l0() hides the visibility part and also skips the whole tail at
        // the end of this method.
        val isCompanionLike = descriptor.l0() == 4
        // When q() is true the modifier and keyword prefix is left out, and output starts with the
        // name part.
        if (!renderer.q()) {
            renderer.x(builder, descriptor, null)
            renderer.B(builder, descriptor.R())
            if (!isCompanionLike) {
                renderer.e0(descriptor.getVisibility(), builder)
            }
            val kind: Int = descriptor.l0()
            // K is skipped in two cases: kind 2 with k() equal to 4, and i.a(kind) true with k()
            // equal to 1. For example, kind 2 with k() 4 writes nothing here, while kind 2 with
            // k() 1 calls K.
            if ((kind != 2 || descriptor.k() != 4) && (!com.google.firebase.perf.util.i.a(kind) || descriptor.k() != 1)) {
                renderer.K(builder, descriptor.k(), kotlin.reflect.jvm.internal.impl.renderer.h.u(descriptor))
            }
            com.cyleren.J(descriptor, builder)
            // Each keyword below goes through M with a flag that is true only when p() contains
            // the matching option and the descriptor has that property, so either condition alone
            // writes nothing.
            renderer.M( /* name = */"inner", builder,
                renderer.p().contains(kotlin.reflect.jvm.internal.impl.renderer.i.INNER) && descriptor.s()
            )
            renderer.M( /* name = */"data", builder,
                renderer.p().contains(kotlin.reflect.jvm.internal.impl.renderer.i.DATA) && descriptor.E0()
            )
            renderer.M( /* name = */"inline", builder,
                renderer.p().contains(kotlin.reflect.jvm.internal.impl.renderer.i.INLINE) && descriptor.isInline()
            )
            renderer.M( /* name = */"value", builder,
                renderer.p().contains(kotlin.reflect.jvm.internal.impl.renderer.i.VALUE) && descriptor.a0()
            )
            renderer.M( /* name = */"fun", builder,
                renderer.p().contains(kotlin.reflect.jvm.internal.impl.renderer.i.FUN) && descriptor.X()
            )
            // Descriptors of type P get "typealias", and T() true gets "companion object".
            // Otherwise the index from g.e(l0()) picks one of six keywords, and any other index
            // throws NoWhenBranchMatchedException.
            builder.append(
                renderer.H(
                    when {
                        descriptor is P -> "typealias"
                        descriptor.T() -> "companion object"
                        else ->
                            when (androidx.constraintlayout.core.g.e(descriptor.l0())) {
                                0 -> "class"
                                1 -> "interface"
                                2 -> "enum class"
                                3 -> "enum entry"
                                4 -> "annotation class"
                                5 -> "object"
                                else -> throw NoWhenBranchMatchedException()
                            }
                    }
                )
            )
        }
        // The name part takes one of two routes depending on resolve.e.l, and U is called between
        // parts only outside q() mode.
        val isCompanion = kotlin.reflect.jvm.internal.impl.resolve.e.l(descriptor)
        val options = renderer.a
        val properties = kotlin.reflect.jvm.internal.impl.renderer.l.X
        if (!isCompanion) {
            if (!renderer.q()) {
                kotlin.reflect.jvm.internal.impl.renderer.h.U(builder)
            }
            renderer.O(descriptor, builder, true)
        } else {
            // With option 31 on, the companion text is written here. In q() mode the prefix above
            // was skipped, so "companion object" is added now, followed by "of " and the
            // container's name when f_4() is not null.
            if (options.G_2.getValue(options, properties[31]) as Boolean) {
                if (renderer.q()) {
                    builder.append("companion object")
                }
                kotlin.reflect.jvm.internal.impl.renderer.h.U(builder)
                val container = descriptor.f_4()
                if (container != null) {
                    builder.append("of ")
                    builder.append(renderer.N(container.getName(), false))
                }
            }
            // The companion's own name is written when t() is on or the name differs from
            // name.h.b.
            if (renderer.t() || descriptor.getName() != kotlin.reflect.jvm.internal.impl.name.h.b) {
                if (!renderer.q()) {
                    kotlin.reflect.jvm.internal.impl.renderer.h.U(builder)
                }
                builder.append(renderer.N(descriptor.getName(), true))
            }
        }
        // Everything below runs only for kind codes other than 4, and a0 and f0 both receive the
        // same type-parameter list j().
        if (!isCompanionLike) {
            val list = descriptor.j()
            renderer.a0(list, builder, false)
            renderer.z(descriptor, builder)
            // The primary constructor appears only when i.a(l0()) is false, option 7 is on and w()
            // returns a constructor. It is written as a space, x, visibility, the constructor
            // keyword and the parameters through d0.
            if (!com.google.firebase.perf.util.i.a(descriptor.l0()) &&
                options.i_3.getValue(options, properties[7]) as Boolean
            ) {
                val primaryConstructor = descriptor.w()
                if (primaryConstructor != null) {
                    builder.append(" ")
                    renderer.x(builder, primaryConstructor, null)
                    // The cast to impl.u is needed to reach the visibility and the z() parameter
                    // list.
                    val u1 = primaryConstructor as kotlin.reflect.jvm.internal.impl.descriptors.impl.u
                    renderer.e0(u1.getVisibility(), builder)
                    builder.append(renderer.H("constructor"))
                    renderer.d0(u1.z(), primaryConstructor.Z(), builder)
                }
            }
            // Supertypes are left out when option 22 is on or builtins.h.D accepts the
            // descriptor's i().
            if (!(options.x.getValue(options, properties[22]) as Boolean) &&
                !kotlin.reflect.jvm.internal.impl.builtins.h.D(descriptor.i())
            ) {
                val supertypes = descriptor.n().c()
                // The list is written unless it is empty or holds exactly one type that h.w
                // accepts. For example, a lone type passing h.w prints nothing, and two types
                // print ": A, B", each rendered through renderer.e with 1.
                if (!supertypes.isEmpty() && (supertypes.size != 1 ||
                            !kotlin.reflect.jvm.internal.impl.builtins.h.w(
                                supertypes.iterator().next() as kotlin.reflect.jvm.internal.impl.types.v
                            ))
                ) {
                    kotlin.reflect.jvm.internal.impl.renderer.h.U(builder)
                    builder.append(": ")
                    supertypes.joinTo(
                        builder, ", ",
                        transform = kotlin.reflect.jvm.internal.impl.renderer.e(renderer, 1)
                    )
                }
            }
            // f0 gets the type parameters again and is called last, after the supertypes.
            renderer.f0(builder, list)
        }
        return Unit
    }

    /**
     * Setters share the accessor logic in K, with "setter" as the label.
     */
    override fun e(descriptor: kotlin.reflect.jvm.internal.impl.descriptors.impl.J, data: Any?): Any? {
        val builder = data as StringBuilder
        K(descriptor, builder, "setter")
        return Unit
    }

    /**
     * Returns true only when e is set and its d(item) returns false. A null e makes the comparison
     * false.
     */
    override fun g(menu: androidx.appcompat.view.menu.n, item: MenuItem): Boolean {
        val it = this.a as BottomNavigationView
        return it.e?.d(item) == false
    }

    /**
     * CONFLICT_REPLACE drops any existing row that clashes on a unique key and then inserts
     * values. The new row id is discarded.
     */
    override fun h(table: W, values: ContentValues) {
        val it = this.a as com.cyleren.u0
        it.writableDatabase.insertWithOnConflict(
            table.e(),
            null,
            values,
            SQLiteDatabase.CONFLICT_REPLACE
        )
    }

    /**
     * Looks up one row by id in the fixed scheduled_tasks table, and use closes the cursor even if
     * table.b throws.
     */
    override fun i(table: W, id: Long): Any? {
        val it = this.a as com.cyleren.u0
        return it.readableDatabase.query(
            "scheduled_tasks",
            null,
            "id=?",
            arrayOf(id.toString()),
            null,
            null,
            null
        ).use { cursor ->
            if (cursor.moveToFirst()) {
                // Only the first row is turned into an object by table.b, and an empty result
                // gives null.
                table.b(cursor)
            } else {
                null
            }
        }
    }

    /**
     * Getters go through the same K path as setters, with "getter" as the label.
     */
    override fun j(descriptor: I, data: Any?): Any? {
        val builder = data as StringBuilder
        K(descriptor, builder, "getter")
        return Unit
    }

    /**
     * Writes the package keyword and then the name from renderer.o. Both separator and name are
     * skipped when o returns an empty string.
     */
    override fun a(descriptor: x, data: Any?): Any? {
        val builder = data as StringBuilder
        val renderer = this.a as kotlin.reflect.jvm.internal.impl.renderer.h
        builder.append(renderer.H("package"))
        val packageFqName: String =
            renderer.o(com.facebook.internal.security.a_2.x(descriptor.e.i().e()))
        if (packageFqName.isNotEmpty()) {
            builder.append(" ")
            builder.append(packageFqName)
        }
        // When renderer.a.n() is on, the containing descriptor d follows after " in context of ".
        if (renderer.a.n()) {
            builder.append(" in context of ")
            renderer.O(descriptor.d, builder, false)
        }
        return Unit
    }

    override fun f(): String? = (this.a as n?)?.k

    /**
     * Only the name part is rendered, through O with true. Nothing else about the descriptor is
     * written.
     */
    override fun d(data: Any?, descriptor: A): Any? {
        val builder = data as StringBuilder
        (this.a as kotlin.reflect.jvm.internal.impl.renderer.h).O(descriptor, builder, true)
        return Unit
    }

    companion object {
        @JvmStatic
        fun B(column: String, count: Int): String {
            if (count == 1) {
                return "$column=?"
            } else {
                val builder = StringBuilder()
                for (i in 0 until count) {
                    builder.append("$column=?")
                    if (i < count - 1) {
                        builder.append(" OR ")
                    }
                }
                return builder.toString()
            }
        }

        @JvmStatic
        fun C(
            colNames: List<String>,
            selectionArgs: List<String>
        ): String? {
            if (colNames.isNotEmpty() && selectionArgs.isNotEmpty()) {
                val where = StringBuilder()
                for ((i, colname) in colNames.withIndex()) {
                    // "= ?" for the values to accept
                    where.append("$colname = ?")
                    // do not append AND after last colname
                    if (i < colNames.size - 1)
                        where.append(" AND ") // and condition between colname
                }
                return where.toString()
            }
            return null
        }
    }

    @Throws(JSONException::class)
    fun A(data: Any?): Any {
        val deviceInfo = data as com.cyleren.A
        val json: JSONObject = JSONObject()
        json.put("MODEL", Build.MODEL)
        json.put("MANUFACTURER", Build.MANUFACTURER)
        json.put("TOS_APP_VERSION_CODE", deviceInfo.b)
        json.put("PHONE_TYPE", deviceInfo.c)
        json.put("TOS_TIME", deviceInfo.f)
        json.put("CLIENT_CODE", deviceInfo.g)
        json.put("DEVICE_ID_TIME", deviceInfo.h_3)
        json.put("PACKAGE_NAME", deviceInfo.k)
        json.put("ANDROID_TARGET_SDK", deviceInfo.l)
        if (deviceInfo.a != null) {
            json.put("MANUFACTURER_CODE", deviceInfo.a)
        }
        if (deviceInfo.d != null) {
            json.put("TOS_NETWORK_ID", deviceInfo.d)
        }
        if (deviceInfo.e != null) {
            json.put("TOS_NETWORK_ID_SIM", deviceInfo.e)
        }
        if (deviceInfo.i != null) {
            json.put("TYPE_ALLOCATION_CODE", deviceInfo.i)
        }
        // Here a must hold the criteo e converter. Each PM_ value passes through its e(), and the
        // result must be a Number, or the cast throws.
        val converter = this.a as com.criteo.mediation.google.advancednative.e
        json.put(
            "PM_READ_PHONE_STATE",
            (converter.e(deviceInfo.m) as Number).toInt()
        )
        json.put(
            "PM_READ_BASIC_PHONE_STATE",
            (converter.e(deviceInfo.n_3) as Number).toInt()
        )
        json.put(
            "PM_ACCESS_FINE_LOCATION",
            (converter.e(deviceInfo.o) as Number).toInt()
        )
        json.put(
            "PM_ACCESS_COARSE_LOCATION",
            (converter.e(deviceInfo.p) as Number).toInt()
        )
        json.put(
            "PM_ACCESS_BACKGROUND_LOCATION",
            (converter.e(deviceInfo.q_3) as Number).toInt()
        )
        json.put(
            "PM_ACCESS_WIFI_STATE",
            (converter.e(deviceInfo.r) as Number).toInt()
        )
        json.put(
            "PM_ACCESS_NETWORK_STATE",
            (converter.e(deviceInfo.s) as Number).toInt()
        )
        json.put(
            "PM_RECEIVE_BOOT_COMPLETED",
            (converter.e(deviceInfo.t) as Number).toInt()
        )
        // Boolean flags are stored as 1 or 0 rather than true or false.
        json.put("IS_CORE_ENABLED", if (deviceInfo.u) 1 else 0)
        json.put("IS_SPEED_CELL_ENABLED", if (deviceInfo.v) 1 else 0)
        json.put("IS_SPEED_WIFI_ENABLED", if (deviceInfo.w) 1 else 0)
        json.put("TOS_GOOGLE_PLAY_SERVICES_VERSION", deviceInfo.y)
        if (deviceInfo.x != null) {
            json.put("TOS_SB_NETWORK_ID", deviceInfo.x)
        }
        if (deviceInfo.B != null) {
            json.put("TOS_NETWORK_NAME", deviceInfo.B)
        }
        if (deviceInfo.C != null) {
            json.put("TOS_NETWORK_NAME_SIM", deviceInfo.C)
        }
        if (deviceInfo.z != null) {
            json.put("TOS_LATITUDE", deviceInfo.z)
        }
        if (deviceInfo.A != null) {
            json.put("TOS_LONGITUDE", deviceInfo.A)
        }
        json.put("PHONE_COUNT", deviceInfo.D)
        // SDK_GENERATION, SDK_PROCESS and SDK_PID are fixed numbers written as they stand, not
        // read from deviceInfo.
        json.put("SDK_GENERATION", 4)
        if (deviceInfo.E != null) {
            json.put("SOC_MANUFACTURER", deviceInfo.E)
        }
        if (deviceInfo.F != null) {
            json.put("SOC_MODEL", deviceInfo.F)
        }
        if (deviceInfo.G != null) {
            json.put("SKU", deviceInfo.G)
        }
        if (deviceInfo.H != null) {
            json.put("ODM_SKU", deviceInfo.H)
        }
        // TAGS and HARDWARE come straight from Build and are skipped when null.
        if (Build.TAGS != null) {
            json.put("TAGS", Build.TAGS)
        }
        if (deviceInfo.I != null) {
            json.put("DEVICE_RAM_TOTAL_BYTES", deviceInfo.I)
        }
        if (deviceInfo.J != null) {
            json.put("DEVICE_STORAGE_TOTAL_BYTES", deviceInfo.J)
        }
        if (deviceInfo.K != null) {
            json.put("DEVICE_LANGUAGE", deviceInfo.K)
        }
        if (deviceInfo.L != null) {
            json.put("DEVICE_COUNTRY_CODE", deviceInfo.L)
        }
        if (deviceInfo.M != null) {
            json.put("DEVICE_USER_AGENT", deviceInfo.M)
        }
        if (deviceInfo.N != null) {
            json.put("SCREEN_WIDTH_LANDSCAPE", deviceInfo.N)
        }
        if (deviceInfo.O != null) {
            json.put("SCREEN_HEIGHT_LANDSCAPE", deviceInfo.O)
        }
        if (Build.HARDWARE != null) {
            json.put("HARDWARE", Build.HARDWARE)
        }
        json.put("SDK_PROCESS", 0)
        json.put("SDK_PID", 16)
        if (deviceInfo.P != null) {
            json.put("REGISTRATION_KEY", deviceInfo.P)
        }
        return json

    }

    /**
     * Runs a DISTINCT query on job_results that returns only the selectTag column, filtered by
     * C(whereCol, whereArg) and sorted by id. It hands each row to onRow while the cursor is open,
     * so onRow must read what it needs before returning.
     */
    @Throws(IOException::class)
    fun D(
        table: W,
        selectTag: String,
        whereCol: List<String>,
        whereArg: List<String>,
        onRow: (Cursor) -> Unit
    ) {
        // The single column name and the where values are copied into arrays because
        // SQLiteDatabase.query takes String arrays.
        val selectTags = listOf(selectTag)
        val listSArgs: MutableList<String> = ArrayList()
        listSArgs.addAll(selectTags)
        val columns = listSArgs.toTypedArray()
        val where = C(whereCol, whereArg) // param of where
        val listArgs: MutableList<String> = ArrayList()
        listArgs.addAll(whereArg)
        val selArgs = listArgs.toTypedArray()
        val it = this.a as com.cyleren.u0
        it.readableDatabase.query(
            /* distinct = */true,
            /* table = */"job_results",
            /* columns = */columns,
            /* selection = */where,
            /* selectionArgs = */selArgs,
            /* groupBy = */null,
            /* having = */null,
            /* orderBy = */"id",
            /* limit = */null
        )?.use { cursor ->
            if (cursor.moveToFirst()) {
                // moveToFirst followed by do-while visits every row once, including the first, and
                // does nothing when there are no rows.
                do {
                    onRow(cursor)
                } while (cursor.moveToNext())
            }
        }
    }

    @Throws(IOException::class)
    override fun E(table: W, whereCol: List<String>, whereArg: List<String>): ArrayList<Any?> {
        val list = ArrayList<Any?>()
        this.D(table, "task_id", whereCol, whereArg, s0(table, list, 2))
        return list
    }

    /**
     * Turns config values into option strings stored on the held RemoteService. Locale.ENGLISH
     * keeps a '.' decimal point in %f whatever the device locale, so w = 1.5 becomes " -i
     * 1.500000".
     */
    fun F(config: Y0) {
        val locale = Locale.ENGLISH
        val it = this.a as RemoteService
        val formattedPrivacyPolicyUrl = " -c " + config.c
        val formattedTise = " -c " + config.m
        val formattedRat = " -s " + config.e
        val formattedLatitude = String.format(locale, " -i %f", config.w)
        val formattedLongitude = String.format(locale, " -i %f", config.x)
        val androidId: String = config.g ?: ""
        // A non-empty id containing '-' is stored with a leading space, so "a-b" becomes " a-b".
        // Any other id keeps the h already held.
        val formattedAndroidId: String? =
            if (androidId != "" && androidId.contains("-")) " $androidId" else it.h as String?
        it.c = formattedPrivacyPolicyUrl
        it.d = formattedTise
        it.e = formattedRat
        it.f = formattedLatitude
        it.g_3 = formattedLongitude
        it.h = formattedAndroidId
    }

    /**
     * Deletes rows in table.e() whose whereCol equals any of the values. For example, column "id"
     * with ["4", "9"] runs "id=? OR id=?", and an empty list deletes nothing and returns 0.
     */
    override fun G(table: W, whereCol: String, whereArg: List<String>): Int {
        if (whereArg.isEmpty()) {
            return 0
        }
        val args: MutableList<String> = ArrayList()
        args.addAll(whereArg)
        val whereArray = args.toTypedArray()
        val whereSpacer: String = B(whereCol, whereArray.size)
        val mSQLiteDatabase = this.a as com.cyleren.u0
        val deleted: Int = mSQLiteDatabase.writableDatabase.delete(table.e(), whereSpacer, whereArray)
        return deleted
    }

    /**
     * Appends one element to the list passed to the capacity constructor.
     */
    fun H(element: Any?) {
        val list = this.a as ArrayList<Any?>
        list.add(element)
    }

    /**
     * Spreads a container into the list: null is ignored, and any type other than array,
     * Collection, Iterable or Iterator throws UnsupportedOperationException.
     */
    fun I(spread: Any?) {
        if (spread == null) {
            return
        }
        val list = this.a as ArrayList<Any?>
        if (spread is Array<*>) {
            if (spread.isNotEmpty()) {
                // Grows the list once for the whole array before adding, instead of growing it
                // element by element.
                list.ensureCapacity(list.size + spread.size)
                Collections.addAll(list, *spread)
            }
        } else if (spread is Collection<*>) {
            // Collection is tested before Iterable because every Collection is also an Iterable,
            // and addAll copies it in one step.
            list.addAll(spread)
        } else if (spread is Iterable<*>) {
            for (element in spread) list.add(element)
        } else if (spread is Iterator<*>) {
            for (element in spread) list.add(element)
        } else throw UnsupportedOperationException("Don't know how to spread " + spread.javaClass.toString())
    }

    /**
     * Renders a function header into builder. In q() mode everything before the name is skipped,
     * and option 5 drops the modifiers while still writing "fun".
     */
    fun J(function: kotlin.reflect.jvm.internal.impl.descriptors.t, builder: StringBuilder) {
        val renderer = this.a as kotlin.reflect.jvm.internal.impl.renderer.h
        val options = renderer.a
        if (!renderer.q()) {
            val properties = kotlin.reflect.jvm.internal.impl.renderer.l.X
            if (!(options.g_3.getValue(options, properties[5]) as Boolean)) {
                renderer.x(builder, function, null)
                renderer.B(builder, function.p0())
                renderer.e0(function.getVisibility(), builder)
                renderer.L(builder, function)
                // Option 43 turns on com.cyleren.J and the full set of function modifiers. Without
                // it, only "suspend" is considered.
                if (options.S.getValue(options, properties[43]) as Boolean) {
                    com.cyleren.J(function, builder)
                }
                renderer.R(builder, function)
                if (options.S.getValue(options, properties[43]) as Boolean) {
                    // The modifier is shown unless an overridden function already carries it
                    val renderOperator: Boolean = function.isOperator() &&
                            (function.g().none {
                                (it as kotlin.reflect.jvm.internal.impl.descriptors.t).isOperator()
                            } || options.O.getValue(options, properties[39]) as Boolean)
                    // Infix follows the same rule as operator: shown when no overridden function
                    // from g() has it, or when option 39 is on. For example, an operator override
                    // of an operator function under option 39 off prints no "operator".
                    val renderInfix: Boolean = function.isInfix() &&
                            (function.g().none {
                                (it as kotlin.reflect.jvm.internal.impl.descriptors.t).isInfix()
                            } || options.O.getValue(options, properties[39]) as Boolean)
                    renderer.M( /* name = */"tailrec", builder, function.v())
                    renderer.M( /* name = */"suspend", builder, function.isSuspend())
                    renderer.M( /* name = */"inline", builder, function.isInline())
                    renderer.M( /* name = */"infix", builder, renderInfix)
                    renderer.M( /* name = */"operator", builder, renderOperator)
                } else {
                    renderer.M( /* name = */"suspend", builder, function.isSuspend())
                }
                renderer.I(builder, function)
                // With t() on, the two hiding flags are written as inline comments so they show up
                // in the output.
                if (renderer.t()) {
                    if (function.u0()) {
                        builder.append("/*isHiddenToOvercomeSignatureClash*/ ")
                    }
                    if (function.y0()) {
                        builder.append(
                            "/*isHiddenForResolutionEverywhereBesideSupercalls*/ "
                        )
                    }
                }
            }
            builder.append(renderer.H("fun"))
            builder.append(" ")
            renderer.a0(function.getTypeParameters(), builder, true)
            // An extension receiver is rendered through x with the RECEIVER target, then its type
            // through F, then a dot before the name.
            val receiver = function.H()
            if (receiver != null) {
                renderer.x(builder, receiver, kotlin.reflect.jvm.internal.impl.descriptors.annotations.d.RECEIVER)
                builder.append(renderer.F(receiver.getType()))
                builder.append(".")
            }
        }
        // The name, the parameters from z() and Z(), and T are written in every mode, including
        // q().
        renderer.O(function, builder, true)
        renderer.d0(function.z(), function.Z(), builder)
        renderer.T(builder, function)
        val returnType = function.getReturnType()
        val properties = kotlin.reflect.jvm.internal.impl.renderer.l.X
        // Option 10 leaves out the return type. Otherwise, with option 9 off, the type is written
        // only when non-null and h.C(returnType, m.d) is false; with option 9 on, it is written
        // unconditionally.
        if (!(options.l.getValue(options, properties[10]) as Boolean)) {
            if (!(options.k.getValue(options, properties[9]) as Boolean) && returnType != null) {
                if (!kotlin.reflect.jvm.internal.impl.builtins.h.C(returnType, m.d)) {
                    builder.append(": ")
                    builder.append(if (returnType == null) "[NULL]" else renderer.V(returnType))
                }
            } else {
                builder.append(": ")
                builder.append(if (returnType == null) "[NULL]" else renderer.V(returnType))
            }
        }
        // f0 gets the type-parameter list again and is called last, after the return type.
        renderer.f0(builder, function.getTypeParameters())
    }

    /**
     * Chooses accessor output by the ordinal of option 32. Ordinal 0 writes com.cyleren.J, the
     * label, " for " and the owning property from u1(). Ordinal 1 renders the accessor as a full
     * function through J, and any other ordinal writes nothing.
     */
    fun K(accessor: kotlin.reflect.jvm.internal.impl.descriptors.I, builder: StringBuilder, text: String) {
        val renderer = this.a as kotlin.reflect.jvm.internal.impl.renderer.h
        val options = renderer.a
        val mode = options.H.getValue(options, kotlin.reflect.jvm.internal.impl.renderer.l.X[32]) as q
        when (mode.ordinal) {
            0 -> {
                com.cyleren.J(accessor, builder)
                builder.append(text).append(" for ")
                kotlin.reflect.jvm.internal.impl.renderer.h.n(renderer, (accessor as F).u1(), builder)
            }
            1 -> J(accessor, builder)
        }
    }

    /**
     * Any time at or after zero returns the whole held list, and negative times get an empty list.
     */
    override fun getCues(timeUs: Long): List<*> {
        return if (timeUs >= 0L) this.a as List<*> else Collections.EMPTY_LIST
    }

    /**
     * Only index 0 exists; the check is passed to a_2.e, and the single event is at time 0.
     */
    override fun getEventTime(index: Int): Long {
        com.google.android.exoplayer2.util.a_2.e(index == 0)
        return 0L
    }

    override fun getEventTimeCount(): Int {
        return 1
    }

    /**
     * A negative time has the event at 0 still ahead, so index 0 is returned. From 0 on, -1 says
     * no later event exists.
     */
    override fun getNextEventTimeIndex(timeUs: Long): Int {
        return if (timeUs < 0L) 0 else -1
    }

    /**
     * Delegates to the static h.n with the held renderer.
     */
    override fun k(descriptor: H, data: Any?): Any? {
        val builder = data as StringBuilder
        kotlin.reflect.jvm.internal.impl.renderer.h.n(
            this.a as kotlin.reflect.jvm.internal.impl.renderer.h, descriptor, builder
        )
        return Unit
    }

    /**
     * On leaving an element whose d.d has bit 4 set, adds a space when the next sibling is a text
     * node, or an element without bit 4. A null sibling or an element with bit 4 returns without
     * change.
     */
    override fun l(node: org.jsoup.nodes.q?, depth: Int) {
        if (node is org.jsoup.nodes.l) {
            val el = node
            val next: org.jsoup.nodes.q? = node.v()
            if ((el.d.d and 4) == 0) {
                return
            }
            if (next !is org.jsoup.nodes.x) {
                if (next !is org.jsoup.nodes.l) {
                    return
                }
                if ((next.d.d and 4) != 0) {
                    return
                }
            }
            val acc = this.a as StringBuilder
            // x.L guards against a second space when acc already ends as L checks.
            if (!org.jsoup.nodes.x.L(acc)) {
                acc.append(' ')
            }
        }
    }

    /**
     * Updates the row with that id in table.e() and returns the affected count widened to Long,
     * which is 0 when no row matched.
     */
    override fun m(table: W, values: ContentValues, id: Long): Long {
        val whereArgList: MutableList<String> = ArrayList()
        val value = id.toString()
        whereArgList.add(value)
        val whereCond: Array<String> = whereArgList.toTypedArray()
        val mSQLiteDatabase = this.a as com.cyleren.u0
        val updated: Long =
            mSQLiteDatabase.writableDatabase.update(table.e(), values, "id=?", whereCond).toLong()
        return updated
    }

    override fun n(menu: androidx.appcompat.view.menu.n) {
    }

    /**
     * Deletes rows whose id is in lastTask and returns the count. An empty list runs no query.
     */
    override fun o(table: W, lastTask: List<Number>): Int {
        if (lastTask.isEmpty()) {
            return 0
        }
        // First, transform all ids to String
        val stringList = ArrayList<String>(lastTask.size)
        for (id in lastTask) {
            // toLong strips any fraction, so a Double 3.0 binds as "3" rather than "3.0".
            stringList.add(id.toLong().toString())
        }

        // Second, create a WHERE clause that ORs an equality test for every id
        val whereArgList: MutableList<String> = ArrayList()
        whereArgList.addAll(stringList)
        val whereCond: Array<String> = whereArgList.toTypedArray()
        val selectNewestVersionWhere: String = B("id", whereCond.size)

        // Execute DELETE with defined clauses and return removed rows
        val mSQLiteDatabase = this.a as com.cyleren.u0
        val removed: Int =
            mSQLiteDatabase.writableDatabase.delete(table.e(), selectNewestVersionWhere, whereCond)
        return removed
    }

    /**
     * Casts the result to v3 and hands it to the object from z3.a on the held z3.
     */
    override fun onSuccess(result: Any?) {
        val response = result as v3
        z3.a(this.a as z3).a(response)
    }

    /**
     * Writes only the name and calls no renderer.
     */
    override fun p(descriptor: kotlin.reflect.jvm.internal.impl.descriptors.impl.v, data: Any?): Any? {
        val builder: StringBuilder = data as StringBuilder
        builder.append(descriptor.getName())
        return Unit
    }

    /**
     * Adds one to the AtomicLong set by the kind 16 constructor.
     */
    override fun q() {
        (this.a as AtomicLong).getAndAdd(1L)
    }

    /**
     * Passes both flags as true to c0 on the held renderer.
     */
    override fun r(descriptor: Q, data: Any?): Any? {
        val builder = data as StringBuilder
        (this.a as kotlin.reflect.jvm.internal.impl.renderer.h).c0(descriptor, true, builder, true)
        return Unit
    }

    /**
     * Runs a fixed chain of calls on the held j5. R().b_4 is read first, so f().j later gets that
     * earlier value even if the steps between change it.
     */
    override fun run() {
        val state = (this.a as j5).R().b_4 as L1
        val jobRunner = (this.a as j5).m()
        jobRunner.a.execute(z8(jobRunner, 0))
        val scheduler = (this.a as j5).E()
        (scheduler.f_3 as List<*>).size
        Objects.toString(scheduler.f_3 as List<*>)
        // Jobs in f_3 are walked while holding scheduler.d's monitor, so other code that locks the
        // same object cannot act at the same time.
        synchronized(scheduler.d as com.facebook.appevents.f) {
            for (job in scheduler.f_3 as List<q8>) {
                // Jobs whose b is at least API 23 are passed to P only when R4.v0().c() is true.
                // Lower values are passed unconditionally.
                if (job.b >= Build.VERSION_CODES.M) {
                    if (j5.R4.v0().c()) {
                        scheduler.P(job.a)
                    }
                    continue
                }
                scheduler.P(job.a)
            }
        }
        // Only managers whose l.a reports n() true get the podcasts.h task with 11 posted through
        // k.P.
        for (entry in ((this.a as j5).q0().m as LinkedHashMap<*, *>).values) {
            val manager = entry as a4
            if (!(manager.l.a as Y).n()) {
                continue
            }
            manager.k.P(com.tordato.countryradios.screens.podcasts.h(manager, 11))
        }
        (this.a as j5).f().j(state)
        val tracker = (this.a as j5).F()
        // The i(-1L, "back") call runs only when the settings object's F() is false. tracker.d()
        // runs in both cases.
        if (!(tracker.d as com.google.firebase.crashlytics.internal.settings.b).F()) {
            ((tracker.d as com.google.firebase.crashlytics.internal.settings.b).a as n2)
                .j()
                .i(-1L, "back")
        }
        tracker.d()
    }

    /**
     * Like the package case, but with the package-fragment keyword and " in " followed by u1()
     * when renderer.a.n() is on.
     */
    override fun s(descriptor: C, data: Any?): Any? {
        val builder = data as StringBuilder
        val renderer = this.a as kotlin.reflect.jvm.internal.impl.renderer.h
        builder.append(renderer.H("package-fragment"))
        val packageFqName: String =
            renderer.o(com.facebook.internal.security.a_2.x(descriptor.f_3.i().e()))
        if (packageFqName.isNotEmpty()) {
            builder.append(" ")
            builder.append(packageFqName)
        }
        if (renderer.a.n()) {
            builder.append(" in ")
            renderer.O(descriptor.u1(), builder, false)
        }
        return Unit
    }

    /**
     * Renders a constructor header, optionally with its class name and a ": this(...)" delegation.
     */
    override fun t(descriptor: kotlin.reflect.jvm.internal.impl.descriptors.impl.i, data: Any?): Any? {
        val builder = data as StringBuilder
        val renderer = this.a as kotlin.reflect.jvm.internal.impl.renderer.h
        renderer.x(builder, descriptor, null)
        val options = renderer.a
        val properties = kotlin.reflect.jvm.internal.impl.renderer.l.X
        // Visibility counts as written only when e0 runs and returns true. With option 13 off and
        // V().k() equal to 2, e0 is not called at all, so nothing is written.
        val visibilityRendered = !((!(options.o_2.getValue(options, properties[13]) as Boolean) &&
                descriptor.V().k() == 2) || !renderer.e0(descriptor.getVisibility(), builder))
        renderer.I(builder, descriptor)
        // The constructor keyword appears when option 40 is on, when E is false, or when
        // visibility was written.
        val isConstructor: Boolean =
            options.P.getValue(options, properties[40]) as Boolean || !descriptor.E || visibilityRendered
        if (isConstructor) {
            builder.append(renderer.H("constructor"))
        }
        val classDescriptor = descriptor.f()
        if (options.A.getValue(options, properties[25]) as Boolean) {
            if (isConstructor) {
                builder.append(" ")
            }
            renderer.O(classDescriptor, builder, true)
            renderer.a0(descriptor.getTypeParameters(), builder, false)
        }
        renderer.d0(descriptor.z(), descriptor.Z(), builder)
        // With option 15 on, E false and a known class, the delegation lists the parameters of the
        // class's primary constructor that have v1() false and no k. Each one is rendered through
        // g.i inside "(" and ")" with ", " between them.
        if (options.q_3.getValue(options, properties[15]) as Boolean && !descriptor.E && classDescriptor != null) {
            val primaryConstructor = classDescriptor.w()
            if (primaryConstructor != null) {
                val parameters = ArrayList<Any?>()
                for (next in primaryConstructor.z() as Iterable<*>) {
                    val parameter = next as Q
                    if (!parameter.v1() && parameter.k == null) {
                        parameters.add(next)
                    }
                }
                // An empty filtered list writes no ": this" part at all.
                if (parameters.isNotEmpty()) {
                    builder.append(" : ")
                    builder.append(renderer.H("this"))
                    builder.append(
                        parameters.joinToString(
                            ", ", "(", ")",
                            transform = kotlin.reflect.jvm.internal.impl.renderer.g.i
                        )
                    )
                }
            }
        }
        if (options.A.getValue(options, properties[25]) as Boolean) {
            renderer.f0(builder, descriptor.getTypeParameters())
        }
        return Unit
    }

    @Throws(IOException::class)
    override fun u(table: W): ArrayList<Any?> {
        val list = ArrayList<Any?>()
        val builder = s0(table, list, 3)
        val selectionArgs: List<String> = emptyList()
        D(table, "task_name", selectionArgs, selectionArgs, builder)
        return list
    }

    /**
     * Maps every row matching the C filter to an object through table.b, in id order. Empty lists
     * return all rows, and use closes the cursor.
     */
    override fun v(table: W, whereCol: List<String>, whereArg: List<String>): ArrayList<Any?> {
        val mSQLiteDatabase = this.a as com.cyleren.u0
        return mSQLiteDatabase.readableDatabase.query(
            table.e(),
            null,
            C(whereCol, whereArg),
            whereArg.toTypedArray(),
            null,
            null,
            "id"
        ).use { cursor ->
            val list = ArrayList<Any?>()
            if (cursor.moveToFirst()) {
                do {
                    val task: Any? = table.b(cursor)
                    list.add(task)
                } while (cursor.moveToNext())
            }
            list
        }
    }

    /**
     * On entering a node, text nodes are added to acc through l.K. An element adds a space only
     * when acc is not empty, the element has bit 4 or u("br") is true, and x.L(acc) is false.
     */
    override fun w(node: org.jsoup.nodes.q?, depth: Int) {
        if (node is org.jsoup.nodes.x) {
            val textNode = node
            val acc = this.a as StringBuilder
            org.jsoup.nodes.l.K(acc, textNode)
            return
        }
        if (node is org.jsoup.nodes.l) {
            val el = node
            val acc = this.a as StringBuilder
            if (acc.length > 0) {
                if (((el.d.d and 4) != 0) || el.u("br")) {
                    if (!org.jsoup.nodes.x.L(acc)) {
                        acc.append(' ')
                    }
                }
            }
        }
    }

    /**
     * Functions reach the shared J renderer with the visitor's builder.
     */
    override fun x(descriptor: kotlin.reflect.jvm.internal.impl.descriptors.t, data: Any?): Any? {
        val builder = data as StringBuilder
        J(descriptor, builder)
        return Unit
    }

    /**
     * Passes the descriptor to Y with true and writes nothing more.
     */
    override fun y(descriptor: kotlin.reflect.jvm.internal.impl.descriptors.impl.h, data: Any?): Any? {
        val builder = data as StringBuilder
        (this.a as kotlin.reflect.jvm.internal.impl.renderer.h).Y(descriptor, builder, true)
        return Unit
    }

    /**
     * Returns null when the network is null, when a is null, or when getNetworkCapabilities has
     * nothing for that network.
     */
    fun z(network: Network?): de.geo.truth.l? {
        if (network == null) {
            return null
        } else {
            val connectivityManager: ConnectivityManager? =
                this.a as ConnectivityManager?

            if (connectivityManager != null) {
                connectivityManager.getNetworkCapabilities(network)?.let {
                    // The three flags come from audio.c.a on the same capabilities object with 1,
                    // 0 and 4, in that order, which is also the order of the arguments to l.
                    return de.geo.truth.l(
                        androidx.media3.common.audio.c.a(it, 1),
                        androidx.media3.common.audio.c.a(it, 0),
                        androidx.media3.common.audio.c.a(it, 4),
                    )
                }
            }

        }
        return null
    }
}
