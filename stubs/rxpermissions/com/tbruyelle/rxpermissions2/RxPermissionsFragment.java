// Stand-in for RxPermissions 0.9.x (com.tbruyelle.rxpermissions2, refused by the registry): asks for
// runtime permissions through a headless fragment of the Activity and emits the result.
package com.tbruyelle.rxpermissions2;

import android.annotation.TargetApi;
import android.app.Fragment;
import android.os.Build;
import android.os.Bundle;
import android.util.SparseArray;

/** Headless fragment that makes the permission requests and receives their results. */
@SuppressWarnings("deprecation")
public class RxPermissionsFragment extends Fragment {
    interface ResultListener {
        void onResult(String[] permissions, int[] grantResults);
    }

    private final SparseArray<ResultListener> listeners = new SparseArray<>();
    private int nextRequestCode = 42;

    public RxPermissionsFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
    }

    @TargetApi(Build.VERSION_CODES.M)
    void request(String[] permissions, ResultListener listener) {
        int requestCode = nextRequestCode++ & 0xff;
        listeners.put(requestCode, listener);
        requestPermissions(permissions, requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        ResultListener listener = listeners.get(requestCode);
        if (listener == null) return;
        listeners.remove(requestCode);
        listener.onResult(permissions, grantResults);
    }
}
