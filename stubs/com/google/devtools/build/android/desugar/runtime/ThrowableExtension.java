// Stand-in for the build tool's desugar runtime, not served.
package com.google.devtools.build.android.desugar.runtime;

public class ThrowableExtension {
    public static void printStackTrace(Throwable throwable) {
        throwable.printStackTrace();
    }
}
