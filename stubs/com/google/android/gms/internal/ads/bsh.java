// Stand-in for the Google Mobile Ads SDK, an ad service that is not rebuilt here: the settings manager. Its calls are
// remote calls, so they throw RemoteException; set-up must come before the rest.
package com.google.android.gms.internal.ads;

import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import com.google.android.gms.a.b;

public final class bsh {
    private boolean setUp;

    /** Sets up the SDK. */
    public void a() throws RemoteException {
        setUp = true;
    }

    /** Takes the mediation adapters' creator; the stand-in has no mediation. */
    public void a(kl adapterCreator) throws RemoteException {
    }

    /** Runs the wrapped Runnable on the main looper once the set-up is complete. */
    public void a(String appId, b onComplete) throws RemoteException {
        if (!setUp) {
            throw new RemoteException("Mobile Ads is not set up");
        }
        new Handler(Looper.getMainLooper()).post((Runnable) onComplete.unwrap());
    }
}
