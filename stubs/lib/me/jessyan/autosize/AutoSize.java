// Stand-in for AndroidAutoSize's AutoSize: screen adaptation is not done here, so starting it has no effect.
package me.jessyan.autosize;

import android.app.Application;

public final class AutoSize {
    public static void initCompatMultiProcess(Application application) {
    }
}
