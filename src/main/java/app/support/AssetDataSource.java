/*
 * Streams bytes from files packaged in the app's assets for an ExoPlayer data source. open maps
 * the URI path to an asset path, skips to the requested position and works out how many bytes may
 * be read. read then hands out data until that count runs out, and close releases the stream. open
 * must come before read, and close resets the state so the instance can be opened again. The
 * transferInitializing, transferStarted, bytesTransferred and transferEnded calls report each
 * stage to the base class.
 */
package app.support;

import android.content.Context;
import android.content.res.AssetManager;
import android.net.Uri;

import com.google.android.exoplayer2.upstream.AssetDataSource.AssetDataSourceException;
import com.google.android.exoplayer2.upstream.BaseDataSource;
import com.google.android.exoplayer2.upstream.DataSpec;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import com.google.android.exoplayer2.util.Util;

public final class AssetDataSource extends BaseDataSource {

    public final AssetManager assets;
    /**
     * Bytes still allowed to be read, or -1 when the length is unknown; read stops at 0 and
     * subtracts each chunk it reads.
     */
    public long bytesRemaining;
    public InputStream inputStream;
    /**
     * True only between a successful open and the next close, so transferEnded is reported only
     * for transfers that actually started.
     */
    public boolean opened;
    public Uri uri;

    public AssetDataSource(Context context) {
        super(false);
        this.assets = context.getAssets();
    }

    @Override
    public final void close() throws AssetDataSourceException {
        // The finally block runs even when closing the stream throws, so the stream reference is
        // always dropped and transferEnded is always reported for an opened source.
        this.uri = null;
        try {
            InputStream inputStream = this.inputStream;
            if (inputStream != null) {
                inputStream.close();
            }
        } catch (IOException e) {
            throw new AssetDataSourceException(e, 2000);
        } finally {
            this.inputStream = null;
            if (this.opened) {
                this.opened = false;
                transferEnded();
            }
        }
    }

    @Override
    public final Uri getUri() {
        return this.uri;
    }

    @Override
    public final long open(DataSpec dataSpec) {
        try {
            int errorCode;
            try {
                Uri uri = dataSpec.uri;
                long position = dataSpec.position;
                this.uri = uri;
                String path = uri.getPath();
                // Fails with a NullPointerException when the URI has no path, before any stream is
                // opened.
                path.getClass();
                // Example: "/android_asset/video/intro.mp4" drops its 15-character prefix and
                // becomes "video/intro.mp4", while "/clip.mp4" only loses the leading slash and
                // becomes "clip.mp4".
                if (path.startsWith("/android_asset/")) {
                    path = path.substring(15);
                } else if (path.startsWith("/")) {
                    path = path.substring(1);
                }
                // Reported before opening so listeners see the transfer begin even if the asset
                // turns out to be missing.
                transferInitializing(dataSpec);
                InputStream stream = this.assets.open(path, 1);
                this.inputStream = stream;
                // A short skip means the requested position lies past the end of the asset, so
                // open fails instead of reading from the wrong offset.
                if (stream.skip(position) < position) {
                    throw new AssetDataSourceException(null, 2008);
                }
                long length = dataSpec.length;
                if (length != -1) {
                    this.bytesRemaining = length;
                } else {
                    long available = this.inputStream.available();
                    this.bytesRemaining = available;
                    // available() returning Integer.MAX_VALUE cannot be trusted as a real size, so
                    // the length is treated as unknown (-1) and reads run until the stream ends.
                    if (available == 2147483647L) {
                        this.bytesRemaining = -1;
                    }
                }
                // Set only after every step that can fail, so a failed open never leads to
                // transferEnded being reported in close.
                this.opened = true;
                transferStarted(dataSpec);
                return this.bytesRemaining;
            } catch (AssetDataSourceException e) {
                throw e;
            } catch (IOException e2) {
                if (e2 instanceof FileNotFoundException) {
                    errorCode = 2005;
                } else {
                    errorCode = 2000;
                }
                throw new AssetDataSourceException(e2, errorCode);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final int read(byte[] buffer, int offset, int length) throws AssetDataSourceException {
        // A zero-length request returns 0 before the end-of-data check, so it never reports end of
        // input.
        if (length == 0) {
            return 0;
        }
        long remaining = this.bytesRemaining;
        if (remaining == 0) {
            return -1;
        }
        try {
            // Clamps the request to the bytes still allowed. Example: with 100 remaining and a
            // 4096-byte buffer request, only 100 bytes are asked for, so a DataSpec length is
            // never overrun.
            if (remaining != -1) {
                length = (int) Math.min(remaining, length);
            }
            int sdkInt = Util.SDK_INT;
            int read = this.inputStream.read(buffer, offset, length);
            if (read == -1) {
                return -1;
            }
            long remainingAfterRead = this.bytesRemaining;
            // An unknown length stays at -1 and is never decremented.
            if (remainingAfterRead != -1) {
                this.bytesRemaining = remainingAfterRead - read;
            }
            bytesTransferred(read);
            return read;
        } catch (IOException e) {
            throw new AssetDataSourceException(e, 2000);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
