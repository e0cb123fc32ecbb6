/*
 * Checks that CrashHandler, given a previous handler, marks FileLogger.crashed and passes the very
 * same throwable on to that handler.
 */
package com.jaldetro.searchbarwidget.logging;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CrashHandlerTest {

    @Test
    public void crashIsMarkedForFlushAndPassedToThePreviousHandler() {
        // A one-element array lets the anonymous handler record what it receives.
        final Throwable[] seen = new Throwable[1];
        Throwable crash = new RuntimeException("crash");
        new CrashHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                seen[0] = e;
            }
        }).uncaughtException(Thread.currentThread(), crash);

        assertTrue(FileLogger.crashed);
        assertSame(crash, seen[0]);
        // The static flag is cleared so that it does not leak into later tests.
        FileLogger.crashed = false;
    }
}
