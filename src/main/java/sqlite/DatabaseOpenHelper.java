/*
 * Adapts the framework SQLiteOpenHelper to a support-library callback. Every lifecycle callback,
 * and the corruption handler, passes through wrap, which keeps one FrameworkSQLiteDatabase per
 * underlying database in dbRef. For one open, the callback therefore sees the same wrapper object
 * in onConfigure, in onCreate, onUpgrade or onDowngrade, and in onOpen.
 */
package sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

import refs.ReferenceHolder;

/**
 * The framework helper under a support open helper: each framework callback goes to the support
 * callback with the database wrapped once and kept in dbRef.
 */
public class DatabaseOpenHelper extends SQLiteOpenHelper {
    public final ReferenceHolder dbRef;
    public final SupportSQLiteOpenHelper.Callback callback;
    public final boolean allowDataLossOnRecovery;

    public DatabaseOpenHelper(Context context, String name, ReferenceHolder dbRef,
                              SupportSQLiteOpenHelper.Callback callback, boolean allowDataLossOnRecovery) {
        // The corruption handler is built before the fields are set, so it captures the
        // constructor's dbRef and callback; the version comes from the callback and no cursor
        // factory is used.
        super(context, name, null, callback.version, db -> callback.onCorruption(wrap(dbRef, db)));
        this.dbRef = dbRef;
        this.callback = callback;
        this.allowDataLossOnRecovery = allowDataLossOnRecovery;
    }

    static FrameworkSQLiteDatabase wrap(ReferenceHolder dbRef, SQLiteDatabase db) {
        // The cached wrapper is reused only when it wraps this very database; otherwise a new
        // wrapper replaces it in dbRef.
        if (dbRef.value instanceof FrameworkSQLiteDatabase
                && ((FrameworkSQLiteDatabase) dbRef.value).isDelegate(db)) {
            return (FrameworkSQLiteDatabase) dbRef.value;
        }
        FrameworkSQLiteDatabase wrapped = new FrameworkSQLiteDatabase(db);
        dbRef.value = wrapped;
        return wrapped;
    }

    @Override
    public void onConfigure(SQLiteDatabase db) {
        callback.onConfigure(wrap(dbRef, db));
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        callback.onCreate(wrap(dbRef, db));
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        callback.onUpgrade(wrap(dbRef, db), oldVersion, newVersion);
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        callback.onDowngrade(wrap(dbRef, db), oldVersion, newVersion);
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        callback.onOpen(wrap(dbRef, db));
    }
}
