package com.lorroria.start;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/** The start command's main(): runs AppRun under Robolectric through JUnitCore. */
public final class StartApp {
    public static void main(String[] args) {
        Result result = new JUnitCore().run(AppRun.class);
        for (Failure f : result.getFailures()) {
            System.err.println(f.getTestHeader() + ": " + f.getMessage());
            System.err.println(f.getTrace());
        }
        // Robolectric leaves a non-daemon main thread running
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
