/*
 * Sets up an AdapterBase with a reader and its storage, with the layout chosen by the constructor.
 * The one-argument form sets mode 0 and pairs a SignalReader with a FileInfoBinding built from 3.
 * The two-argument form sets mode 1, puts the HashBuilder.build result of a fixed tag and the
 * given id into field a of a new s_2, and pairs a ScopedSignalReader with a SignalStorage whose
 * source is that s_2.
 */
package app.unityads;

import androidx.emoji2.text.s_2;

import app.scaradapter.AdapterBase;
import app.scarreader.SignalReader;
import app.scarsignals.ScopedSignalReader;
import app.scarstorage.SignalStorage;
import util.HashBuilder;
import app.work.FileInfoBinding;

import com.unity3d.scar.adapter.common.c_2;

public final class AdapterBuilder extends AdapterBase {
    public final int mode;
    public final Object loader;


    /**
     * loader must be assigned before the reader is built, because the reader's storage is read
     * back from loader through a cast.
     */
    public AdapterBuilder(c_2 params) {
        super(params);
        this.mode = 0;
        this.loader = new FileInfoBinding(3);
        SignalReader adapter = new SignalReader();
        adapter.storage = (FileInfoBinding) this.loader;
        super.reader = adapter;
    }

    public AdapterBuilder(c_2 params, String placementGameId) {
        super(params);
        this.mode = 1;
        s_2 markers = new s_2(0, 0);
        markers.a = HashBuilder.build("UnityScar", placementGameId);
        SignalStorage adEvent = new SignalStorage();
        adEvent.source = markers;
        this.loader = adEvent;
        ScopedSignalReader adapter = new ScopedSignalReader();
        adapter.storage = (SignalStorage) this.loader;
        super.reader = adapter;
    }
}
