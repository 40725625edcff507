/*
 * Callbacks for a load's start, completion and failure, each given the data source and two timing
 * values; onLoadError gets the error and a count and returns a LoadErrorAction.
 */
package app.support;

import java.io.IOException;

import com.google.android.exoplayer2.upstream.Loader.LoadErrorAction;

public interface LoadEventListener {
    void onLoadStarted(DataSource dataSource, long elapsedMs, long durationMs);

    void onLoadCompleted(DataSource dataSource, long elapsedMs, long durationMs, boolean released);

    LoadErrorAction onLoadError(DataSource dataSource, long elapsedMs, long durationMs, IOException error, int errorCount);
}
