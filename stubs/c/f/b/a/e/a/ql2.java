/*
 * Stand-in for an inside part of the Google Mobile Ads SDK (kept under the short name that
 * SplashScreenActivity calls), which can't be had here: just the fields and methods of its start-up
 * block, doing nothing but holding state.
 */
package c.f.b.a.e.a;

import android.os.RemoteException;

/** The remote settings service; its calls may throw RemoteException as a binder call does. */
public final class ql2 {
    public void w4(va adapterCreator) throws RemoteException {
    }

    public void initialize() throws RemoteException {
    }

    public void d6(String appId, c.f.b.a.c.b_2<?> callback) throws RemoteException {
    }
}
