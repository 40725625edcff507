package io.stream;

import app.buffer.BufferSinkBase;
import app.buffer.BufferSourceBase;

import connection.Connection;

import net.Request;
import net.Response;
import net.ResponseBuilder;

/**
 * Download storage contract: sinks by request, sources and lengths by response, and lifecycle
 * calls.
 */
public interface DownloadStore {
    BufferSinkBase createSink(Request request, long length);
    ResponseBuilder createReader(boolean flag);
    Connection getTimeline();
    BufferSourceBase openDownload(Response response);
    void remove(Request request);
    void flush();
    void prepare();
    void cancel();
    long getLength(Response response);
}
