package com.evvitra.plugin.core.dialogs;

import com.a.a.a.jsonbind.ConfigResult;
import com.app.plugin.license.ui.FeedbackConfig;
import com.intellij.util.concurrency.AppExecutorUtil;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Future;

/** A request of the login dialog run in the background; its listeners are told its result, progress and end. */
public abstract class BackgroundTask implements Authorizer {
    final DefaultEventSource eventSource;
    final List<Listener> listeners = new CopyOnWriteArrayList<>();
    final List<ProgressListener> progressListeners = new CopyOnWriteArrayList<>();
    final Progress progress = new Progress();

    BackgroundTask(DefaultEventSource eventSource) {
        this.eventSource = eventSource;
    }

    protected abstract void start(ConfigResult<FeedbackConfig> result);

    public abstract boolean isFinished(char keyHigh, int keyMid, char keyLow);

    public abstract void cancel(char keyHigh, int keyMid, char keyLow);

    abstract void fireEvent(long key);

    Future<?> submitTask(long key, Callable<ConfigResult<FeedbackConfig>> request) {
        return AppExecutorUtil.getAppExecutorService().submit(() -> {
            ConfigResult<FeedbackConfig> result;
            try {
                result = request.call();
            } catch (Exception e) {
                result = ConfigResult.failure(e);
            }
            start(result);
        });
    }

    interface Listener {
        void onResult(long key, ConfigResult<FeedbackConfig> result);

        void onFinished(boolean cancelled, long key);

        void onEvent(BackgroundTask task, long key);
    }

    interface ProgressListener {
        void onProgress(Progress progress);
    }

    static final class Progress {
        private volatile double fraction;

        Progress completed() {
            fraction = 1.0;
            return this;
        }
    }
}
