/*
 * Client side of a Binder interface. Each method packs a wrapper object, the fixed provider
 * installer module name and its other arguments into a Parcel, then sends it with its own
 * transaction code. It unwraps the returned binder as an IObjectWrapper. The four methods differ
 * only in the extra arguments and the code (2, 8, 4, 7), which must match the numbering on the
 * remote side.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

public final class ProviderInstallerProxy extends BinderProxy {
    public ProviderInstallerProxy(IBinder binder, String descriptor, int flags) {
        super(binder, descriptor, flags);
    }

    public final IObjectWrapper loadProvider(IObjectWrapper.Stub wrapper, int i) throws RemoteException {
        Parcel data = obtainData();
        ParcelWriter.writeInterface(data, wrapper);
        // Argument order in the Parcel is part of the contract: wrapper, module name, then the
        // int. Reordering these changes what the remote side reads.
        data.writeString("com.google.android.gms.providerinstaller.dynamite");
        data.writeInt(i);
        Parcel reply = transact(data, 2);
        // A null binder in the reply yields a null wrapper from asInterface. The reply is recycled
        // only after it has been read.
        IObjectWrapper result = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return result;
    }

    public final IObjectWrapper loadProviderWithOptions(IObjectWrapper.Stub wrapper, int i, IObjectWrapper.Stub options) throws RemoteException {
        Parcel data = obtainData();
        ParcelWriter.writeInterface(data, wrapper);
        data.writeString("com.google.android.gms.providerinstaller.dynamite");
        data.writeInt(i);
        ParcelWriter.writeInterface(data, options);
        Parcel reply = transact(data, 8);
        IObjectWrapper result = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return result;
    }

    public final IObjectWrapper loadProviderWithVersion(IObjectWrapper.Stub wrapper, int i) throws RemoteException {
        Parcel data = obtainData();
        ParcelWriter.writeInterface(data, wrapper);
        data.writeString("com.google.android.gms.providerinstaller.dynamite");
        data.writeInt(i);
        Parcel reply = transact(data, 4);
        IObjectWrapper result = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return result;
    }

    public final IObjectWrapper loadProviderAsync(IObjectWrapper.Stub wrapper, boolean z, long j) throws RemoteException {
        Parcel data = obtainData();
        ParcelWriter.writeInterface(data, wrapper);
        data.writeString("com.google.android.gms.providerinstaller.dynamite");
        // The boolean travels as an int, 1 for true and 0 for false, followed by the long.
        data.writeInt(z ? 1 : 0);
        data.writeLong(j);
        Parcel reply = transact(data, 7);
        IObjectWrapper result = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return result;
    }
}
