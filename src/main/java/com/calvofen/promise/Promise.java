package com.calvofen.promise;

import com.calvofen.promise.solve.ErrorPromise;
import com.calvofen.promise.solve.PromiseExec;
import com.calvofen.promise.solve.Solver;
import com.calvofen.promise.solve.ThenPromise;
import com.calvofen.promise.solve.ThenVoid;

import java.util.ArrayList;
import java.util.List;

/**
 * A value or an error to come. The work runs as soon as the promise is made; then and error
 * callbacks run once it is settled, on the thread that settles it, or at once when it already is.
 * An error thrown by the work or by a then callback rejects the chain from there on.
 */
public class Promise<TYPE> {

    private boolean settled = false;
    private TYPE value;
    private Throwable error;
    private final List<Runnable> waiting = new ArrayList<>();

    public Promise(PromiseExec<TYPE> exec) {
        Solver<TYPE> solver = new Solver<TYPE>() {
            @Override
            public void resolve(Object value) {
                settle(value, null);
            }

            @Override
            public void reject(Throwable error) {
                settle(null, error);
            }
        };
        try {
            exec.onCall(solver);
        } catch (Throwable e) {
            solver.reject(e);
        }
    }

    public static <TYPE> void reject(Solver<TYPE> solver, Throwable error) {
        solver.reject(error);
    }

    public <RESULT> Promise<RESULT> then(ThenPromise<TYPE, RESULT> then) {
        return new Promise<>(solver -> whenSettled(() -> {
            if (null != error) {
                solver.reject(error);
                return;
            }
            try {
                Promise<RESULT> next = then.onCall(value);
                if (null == next) {
                    solver.resolve(null);
                } else {
                    next.whenSettled(() -> {
                        if (null != next.error) solver.reject(next.error);
                        else solver.resolve(next.value);
                    });
                }
            } catch (Throwable e) {
                solver.reject(e);
            }
        }));
    }

    public Promise<Void> then(ThenVoid<TYPE> then) {
        return then((ThenPromise<TYPE, Void>) then);
    }

    public void error(ErrorPromise callback) {
        whenSettled(() -> {
            if (null != error) callback.onError(error);
        });
    }

    @SuppressWarnings("unchecked")
    private void settle(Object value, Throwable error) {
        List<Runnable> callbacks;
        synchronized (this) {
            if (settled) return;
            settled = true;
            this.value = (TYPE) value;
            this.error = error;
            callbacks = new ArrayList<>(waiting);
            waiting.clear();
        }
        for (Runnable callback : callbacks) callback.run();
    }

    private void whenSettled(Runnable callback) {
        synchronized (this) {
            if (!settled) {
                waiting.add(callback);
                return;
            }
        }
        callback.run();
    }
}
