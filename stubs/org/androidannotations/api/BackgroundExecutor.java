package org.androidannotations.api;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stands in for AndroidAnnotations' BackgroundExecutor: runs tasks off the calling thread. Tasks
 * with the same serial run one after another, in the order they were handed in.
 */
public class BackgroundExecutor {

    private static final Map<String, ExecutorService> executors = new HashMap<String, ExecutorService>();

    public static synchronized void execute(final Task task) {
        // Tasks with a null serial share one thread here and run in turn, whereas
        // AndroidAnnotations runs them in parallel.
        ExecutorService executor = executors.get(task.serial);
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor();
            executors.put(task.serial, executor);
        }
        executor.execute(task::execute);
    }

    /** A unit of background work, run in its serial's turn (the callers give no delay). */
    public abstract static class Task {

        final String serial;

        public Task(String id, int delay, String serial) {
            this.serial = serial;
        }

        public abstract void execute();
    }
}
