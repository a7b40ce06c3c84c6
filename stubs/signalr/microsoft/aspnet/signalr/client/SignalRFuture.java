// Stand-in for the classic SignalR Java client (microsoft.aspnet.signalr.client, not in the registry).
// It speaks the plain-HTTP chat hub protocol of the stand-in hub (stubs/backend): an event stream from
// GET {url}/connect and hub calls as POST {url}/send, JSON by Gson.
package microsoft.aspnet.signalr.client;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Result of an asynchronous operation. done() actions run when it completes, onError() callbacks
 * when it fails; either runs at once if the outcome is already known.
 */
public class SignalRFuture<V> implements Future<V> {
    private final Object lock = new Object();
    private final CountDownLatch latch = new CountDownLatch(1);
    private final List<Action<V>> doneActions = new ArrayList<>();
    private final List<ErrorCallback> errorCallbacks = new ArrayList<>();
    private boolean finished;
    private boolean cancelled;
    private V result;
    private Throwable error;

    public SignalRFuture<V> done(Action<V> action) {
        boolean runNow;
        synchronized (lock) {
            runNow = finished && error == null && !cancelled;
            if (!finished) doneActions.add(action);
        }
        if (runNow) runAction(action, result);
        return this;
    }

    public SignalRFuture<V> onError(ErrorCallback callback) {
        Throwable known;
        synchronized (lock) {
            known = finished ? error : null;
            if (!finished) errorCallbacks.add(callback);
        }
        if (known != null) callback.onError(known);
        return this;
    }

    public void setResult(V value) {
        List<Action<V>> actions;
        synchronized (lock) {
            if (finished) return;
            finished = true;
            result = value;
            actions = new ArrayList<>(doneActions);
        }
        latch.countDown();
        for (Action<V> action : actions) runAction(action, value);
    }

    public void triggerError(Throwable throwable) {
        List<ErrorCallback> callbacks;
        synchronized (lock) {
            if (finished) return;
            finished = true;
            error = throwable;
            callbacks = new ArrayList<>(errorCallbacks);
        }
        latch.countDown();
        for (ErrorCallback callback : callbacks) callback.onError(throwable);
    }

    private void runAction(Action<V> action, V value) {
        try {
            action.run(value);
        } catch (Exception e) {
            triggerErrorAfterDone(e);
        }
    }

    private void triggerErrorAfterDone(Throwable throwable) {
        List<ErrorCallback> callbacks;
        synchronized (lock) {
            callbacks = new ArrayList<>(errorCallbacks);
        }
        for (ErrorCallback callback : callbacks) callback.onError(throwable);
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        synchronized (lock) {
            if (finished) return false;
            finished = true;
            cancelled = true;
        }
        latch.countDown();
        return true;
    }

    @Override
    public boolean isCancelled() {
        synchronized (lock) {
            return cancelled;
        }
    }

    @Override
    public boolean isDone() {
        synchronized (lock) {
            return finished;
        }
    }

    @Override
    public V get() throws InterruptedException, ExecutionException {
        latch.await();
        return outcome();
    }

    @Override
    public V get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        if (!latch.await(timeout, unit)) throw new TimeoutException();
        return outcome();
    }

    private V outcome() throws ExecutionException {
        synchronized (lock) {
            if (cancelled) throw new CancellationException();
            if (error != null) throw new ExecutionException(error);
            return result;
        }
    }
}
