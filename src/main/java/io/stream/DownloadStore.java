/*
 * Contract for a download store keyed by OkHttp requests and responses: it creates sinks per
 * request with a length, opens sources per response, and offers remove, flush, prepare and cancel.
 */
package io.stream;

import app.buffer.BufferSinkBase;
import app.buffer.BufferSourceBase;

import okhttp3.Connection;

import okhttp3.Request;
import okhttp3.Response;

public interface DownloadStore {
    BufferSinkBase createSink(Request request, long length);
    Response.Builder createReader(boolean flag);
    Connection getTimeline();
    BufferSourceBase openDownload(Response response);
    void remove(Request request);
    void flush();
    void prepare();
    void cancel();
    long getLength(Response response);
}
