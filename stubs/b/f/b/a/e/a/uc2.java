// Stand-in for an ad service that cannot be had here: no ad ever loads.
package b.f.b.a.e.a;

import android.os.RemoteException;

import b.f.b.a.a.b_2;

/** Ad loader builder: keeps the listeners it is given. */
public class uc2 {
    public Object nativeListener;
    public b_2 adListener;

    public void a(q3 listener) throws RemoteException {
        this.nativeListener = listener;
    }

    public void a(w3 listener) throws RemoteException {
        this.nativeListener = listener;
    }

    public void b(ob2 listener) throws RemoteException {
        this.adListener = listener.listener;
    }

    public uc2 q1() throws RemoteException {
        return this;
    }
}
