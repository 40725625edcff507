/*
 * Gives one abstract base several unrelated roles, depending on which constructor built it. Each
 * constructor fills the untyped fields handle, cache and state in its own way, and each helper
 * casts them back to the types it expects. acquireStatement, releaseStatement and compileStatement
 * need the database constructor. wrapMenuItem needs the Context constructor, and createPrimitive
 * needs the factory-list constructor. Each call to acquireStatement that returned the shared
 * statement should be followed by releaseStatement, so later callers can reuse that statement
 * instead of compiling a new one.
 */
package app.core

import android.content.Context
import android.view.MenuItem
import androidx.appcompat.view.menu.MenuItemWrapperICS
import androidx.collection.SimpleArrayMap
import androidx.core.internal.view.SupportMenuItem
import collection.Schema
import com.google.android.gms.internal.ads.ae1
import com.google.android.gms.internal.ads.bc1
import com.google.android.gms.internal.ads.c61
import com.google.android.gms.internal.ads.ce1
import com.google.android.gms.internal.ads.d61
import com.google.android.gms.internal.ads.e71
import com.google.android.gms.internal.ads.eb1
import com.google.android.gms.internal.ads.fc1
import com.google.android.gms.internal.ads.gd1
import com.google.android.gms.internal.ads.ge1
import com.google.android.gms.internal.ads.gh1
import com.google.android.gms.internal.ads.jc1
import com.google.android.gms.internal.ads.ju0
import com.google.android.gms.internal.ads.kb1
import com.google.android.gms.internal.ads.kd1
import com.google.android.gms.internal.ads.lc1
import com.google.android.gms.internal.ads.ma1
import com.google.android.gms.internal.ads.nc1
import com.google.android.gms.internal.ads.ob1
import com.google.android.gms.internal.ads.qd1
import com.google.android.gms.internal.ads.qe1
import com.google.android.gms.internal.ads.r91
import com.google.android.gms.internal.ads.rt0
import com.google.android.gms.internal.ads.s81
import com.google.android.gms.internal.ads.sd1
import com.google.android.gms.internal.ads.td1
import com.google.android.gms.internal.ads.ub1
import com.google.android.gms.internal.ads.ud1
import com.google.android.gms.internal.ads.vd1
import com.google.android.gms.internal.ads.w61
import com.google.android.gms.internal.ads.wd1
import androidx.room.RoomDatabase as MediaDatabase
import app.datastore.InitFunction
import factories.ValueFactory
import invalidation.Observer
import provider.Defaults
import androidx.sqlite.db.SupportSQLiteStatement as Statement
import kotlin.Lazy
import java.security.GeneralSecurityException
import java.util.Collections
import java.util.HashMap
import java.util.concurrent.atomic.AtomicBoolean
import javax.crypto.spec.SecretKeySpec

abstract class PrimitiveRegistry : ValueFactory {
    abstract fun begin()
    abstract fun release()
    abstract fun valueAt(row: Int, column: Int): Any?
    abstract fun obtainSchema(): Schema
    abstract fun rowCount(): Int
    abstract fun newKeyProto(keyFormat: qe1): ge1
    abstract fun typeName(): String
    abstract fun insertProto(proto: ge1)
    abstract fun typeCode(): Int
    abstract fun version(): Int
    abstract fun indexOf(value: Any?): Int
    abstract fun lastIndexOf(value: Any?): Int
    abstract fun putEntry(key: Any?, value: Any?)
    abstract fun removeAt(index: Int)
    abstract fun setValueAt(index: Int, value: Any?): Any?
    abstract fun createSql(): String
    abstract fun clearEntries()
    abstract fun registerObserver(observer: Observer)
    abstract fun endTransaction()
    abstract fun setTransactionSuccessful()
    abstract fun invalidate()
    abstract fun getMetadata(): gh1

    companion object {
        /**
         * Two sets are equal if they are the same instance, or if they are the same size and set
         * contains every element of the other. For example, {1, 2} and {2, 1} are equal, and {1,
         * 2} against a List is false. A set that throws NullPointerException or ClassCastException
         * from containsAll counts as not equal.
         */
        @JvmStatic
        fun setsEqual(set: Set<Any?>, obj: Any?): Boolean {
            var result: Boolean
            if (set === obj) {
                result = true
            } else if (obj is Set<*>) {
                val other = obj as Set<*>
                result = try {
                    set.size == other.size && set.containsAll(other)
                } catch (e: NullPointerException) {
                    false
                } catch (e: ClassCastException) {
                    false
                }
            } else {
                result = false
            }

            return result
        }

        /**
         * Removes each key that the collection does not hold, using the key iterator's remove so
         * the map is changed safely while it is walked. It returns whether any entry went, found
         * by comparing sizes: a map of keys a, b, c checked against [a, b] ends with two entries
         * and returns true.
         */
        @JvmStatic
        fun retainMapKeys(map: MutableMap<*, *>, collection: Collection<Any?>): Boolean {
            val initialSize: Int = map.size
            val iterator: MutableIterator<*> = map.keys.iterator()

            while(iterator.hasNext()) {
                if (!collection.contains(iterator.next())) {
                    iterator.remove()
                }
            }

            return initialSize != map.size
        }
    }

    /**
     * These three fields have no fixed type. What each one holds is set by whichever constructor
     * ran, so every cast further down only works for objects built by the matching constructor.
     */
    @JvmField
    var handle: Any? = null
    @JvmField
    var cache: Any? = null
    @JvmField
    var state: Any? = null

    /**
     * capacity 4 gives cache 8 floats and state 4 ints, and handle stays null.
     */
    constructor(capacity: Int) {
        cache = FloatArray(capacity * 2)
        state = IntArray(capacity)
    }

    /**
     * Only kind 5 sets handle. Any other kind leaves all three fields null.
     */
    constructor(kind: Int, flags: Int) {
        when (kind) {
            5 -> handle = Defaults.create()
        }
    }

    /**
     * wrapMenuItem reads handle as a Context, and it creates cache on first use.
     */
    constructor(context: Context) {
        handle = context
    }

    constructor(primitiveClass: Class<*>, vararg factories: r91) {
        handle = primitiveClass
        val map = HashMap<Class<*>, r91>()

        // Every factory is registered.
        for (i in factories.indices) {
            val factory: r91 = factories[i]
            // Factories are keyed by the class in their a field, so two factories with the same a
            // throw instead of one replacing the other.
            if (map.containsKey(factory.a)) {
                throw IllegalArgumentException("KeyTypeManager constructed with duplicate factories for primitive ".plus(factory.a.canonicalName))
            }

            map[factory.a] = factory
        }
        // Reading factories[0] means at least one factory must be passed. An empty vararg throws
        // here.
        this.state = factories[0].a
        // createPrimitive reads this read-only map to find the factory for a requested class.
        this.cache = Collections.unmodifiableMap(map)
    }

    /**
     * cache is a busy flag for the single shared statement held lazily in state. While the flag is
     * false, that statement is free to hand out.
     */
    constructor(database: MediaDatabase) {
        handle = database
        cache = AtomicBoolean(false)
        state = lazy(InitFunction(this, 5))
    }

    /**
     * Only the shared statement clears the busy flag, and any other statement is ignored. Reading
     * the lazy value compiles the shared statement if it does not exist yet.
     */
    fun releaseStatement(statement: Statement) {
        if (statement === (state as Lazy<Statement>).value) {
            (cache as AtomicBoolean).set(false)
        }
    }

    /**
     * compareAndSet claims the shared statement for only one caller at a time. If two calls come
     * with no release between them, the first gets the shared statement and the second gets a
     * newly compiled one.
     */
    fun acquireStatement(): Statement {
        val database = handle as MediaDatabase
        database.assertNotMainThread()
        return if ((cache as AtomicBoolean).compareAndSet(false, true)) {
            (state as Lazy<Statement>).value
        } else this.compileStatement()
    }

    /**
     * The shared statement in state is made here, through InitFunction kind 5.
     */
    override fun create(): Any? = compileStatement()

    /**
     * The SQL comes from the subclass's createSql. The statement is compiled on the writable
     * database after checking that the call is off the main thread and not inside a suspending
     * transaction.
     */
    fun compileStatement(): Statement {
        val sql = createSql()
        val database = handle as MediaDatabase
        database.assertNotMainThread()
        database.assertNotSuspendingTransaction()
        return database.openHelper.writableDatabase.compileStatement(sql)
    }

    /**
     * Each SupportMenuItem maps to one cached wrapper, so repeated calls return the same object. The
     * cache is created on first use, and any other MenuItem is returned as is.
     */
    fun wrapMenuItem(item: MenuItem): MenuItem {
        if (item is SupportMenuItem) {
            val supportItem = item as SupportMenuItem
            if (cache == null) {
                cache = SimpleArrayMap<SupportMenuItem, MenuItem?>()
            }

            var menuItem = (cache as SimpleArrayMap<SupportMenuItem, MenuItem?>).getOrDefault(supportItem, null)
            if (menuItem == null) {
                // This cast only succeeds for objects built with the Context constructor.
                menuItem = MenuItemWrapperICS(handle as Context, supportItem)
                (cache as SimpleArrayMap<SupportMenuItem, MenuItem?>).put(supportItem, menuItem)
            }

            return menuItem
        } else {
            return item
        }
    }

    /**
     * Copies one column across every row into the given array. If the array is too short, a new
     * array of the same component type is made. For 3 rows and an array of length 5, slots 0 to 2
     * get the values, slot 3 is set to null to mark the end, and slot 4 is left unchanged.
     */
    fun valuesArray(column: Int, array: Array<Any?>): Array<Any?> {
        val count = rowCount()
        var result = array
        if (result.size < count) {
            result = java.lang.reflect.Array.newInstance(array.javaClass.componentType!!, count) as Array<Any?>
        }
        for (row in 0 until count) {
            result[row] = valueAt(row, column)
        }
        if (result.size > count) {
            result[count] = null
        }
        return result
    }

    /**
     * Finds the factory registered for class c, or throws IllegalArgumentException if there is
     * none. It then branches on the factory's b value, and each branch casts ge to the key type it
     * expects before building the result.
     */
    fun createPrimitive(ge: ge1, c: Class<*>): Any? {
        val factory: r91 = (cache as Map<Class<*>, r91>)[c]
            ?: throw IllegalArgumentException(
                android.support.v4.media.session.a_2.h("Requested primitive class ", c.canonicalName, " not supported."))

        return when ((factory as w61).b) {
            0 -> {
                val key = ge as kb1
                wd1(e71(0).F(key.y(), ae1::class.java) as ae1, ma1().F(key.z(), d61::class.java) as d61, key.z().z().v())
            }
            1 -> {
                val key = ge as ob1
                sd1(key.A().b(), key.z().v())
            }
            2 -> {
                val key = ge as ub1
                td1(key.z().b(), key.y().v())
            }
            3 -> {
                val key = ge as bc1
                ud1(key.y().b())
            }
            4 -> {
                val key = ge as fc1
                s81(key.y().b())
            }
            5 -> {
                val key = ge as jc1
                vd1(key.y().b(), 0)
            }
            6 -> {
                c61.a((ge as gd1).y().y())
                throw NullPointerException()
            }
            7 -> {
                c61.a((ge as kd1).y().z())
                throw NullPointerException()
            }
            8 -> {
                val key = ge as qd1
                vd1(key.y().b(), 1)
            }
            9 -> {
                val key = ge as eb1
                ce1(rt0(key.z().b()), key.y().v())
            }
            else -> {
                // The key bytes become an HMAC key, and the tag size comes from the key's
                // parameters. The hash type's ordinal picks the MAC algorithm: for example,
                // ordinal 3 gives HMACSHA256. Ordinal 0 or any ordinal above 5 throws
                // GeneralSecurityException.
                val key = ge as nc1
                val hashType: lc1 = key.z().w()
                val keyBytes = key.A().b()
                val spec = SecretKeySpec(keyBytes, "HMAC")
                val tagSize = key.z().v()
                when (hashType.ordinal) {
                    1 -> ce1(ju0("HMACSHA1", spec), tagSize)
                    2 -> ce1(ju0("HMACSHA384", spec), tagSize)
                    3 -> ce1(ju0("HMACSHA256", spec), tagSize)
                    4 -> ce1(ju0("HMACSHA512", spec), tagSize)
                    5 -> ce1(ju0("HMACSHA224", spec), tagSize)
                    else -> throw GeneralSecurityException("unknown hash")
                }
            }
        }
    }
}
