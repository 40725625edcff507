package analytics;

import android.database.sqlite.SQLiteDatabase;

/**
 * The measurement database, used on the worker thread once ready.
 */
public class MeasurementStore extends ClientComponent {
    public SQLiteDatabase database;
    public final Logger logger = new Logger();

    public void checkReady() {
        // Checks only the database; the thread check is the inherited checkOnWorkerThread.
        if (database == null) throw new IllegalStateException("Not initialized");
    }

    public SQLiteDatabase getDatabase() {
        return database;
    }

    public Logger logger() {
        return logger;
    }
}
