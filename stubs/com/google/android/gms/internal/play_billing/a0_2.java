/* Stands in for Play Billing's internal service proxy (no published class of this name): it sends a request parcel to
 * the bound service with its transaction code. With no billing service here, no reply is had: the transaction fails. */
package com.google.android.gms.internal.play_billing;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public class a0_2 implements g1_2 {
    private final IBinder remote;
    private final String descriptor;

    public a0_2(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    public Parcel B1() {
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken(descriptor);
        return parcel;
    }

    public Parcel C1(Parcel data, int code) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            if (remote == null || !remote.transact(code, data, reply, 0)) throw new RemoteException("no billing service");
            reply.readException();
        } catch (RuntimeException | RemoteException e) {
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
        return reply;
    }

    public Bundle v(int apiVersion, String packageName, String type, Bundle skus, Bundle extraParams) throws RemoteException {
        Parcel data = B1();
        data.writeInt(apiVersion);
        data.writeString(packageName);
        data.writeString(type);
        data.writeInt(1);
        skus.writeToParcel(data, 0);
        data.writeInt(1);
        extraParams.writeToParcel(data, 0);
        Parcel reply = C1(data, 901);
        Bundle result = (Bundle) f2_2.a(reply, Bundle.CREATOR);
        reply.recycle();
        return result;
    }
}
