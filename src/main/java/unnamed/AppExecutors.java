/*
 * Process-wide singleton whose single-thread executor runs submitted tasks one at a time, in the
 * order they were submitted.
 */
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class AppExecutors {
    private static final AppExecutors INSTANCE = new AppExecutors();
    private final Executor executor = Executors.newSingleThreadExecutor();

    public static AppExecutors getInstance() {
        return INSTANCE;
    }

    public Executor getExecutor() {
        return executor;
    }
}
