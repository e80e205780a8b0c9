/*
 * Runs a subclass's cleanup at most once per instance and always on the main thread; isDisposed
 * turns true as soon as dispose is first called.
 */
package app.disposable;

import android.os.Looper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A Disposable whose {@link #onDispose} always runs on the main thread,
 * at most once.
 */
public abstract class MainThreadDisposable implements Disposable {
	private final AtomicBoolean disposed = new AtomicBoolean();

	protected abstract void onDispose();


	@Override
	public final void dispose() {
		// Only the first of racing calls flips the flag, so later calls do nothing, and isDisposed
		// can be true before a posted onDispose has run.
		if (disposed.compareAndSet(false, true)) {
			if (Looper.myLooper() == Looper.getMainLooper()) {
				onDispose();
			} else {
				AndroidSchedulers.mainThread().scheduleDirect(new Runnable() {
					@Override
					public void run() {
						onDispose();
					}
				});
			}
		}
	}

	@Override
	public final boolean isDisposed() {
		return disposed.get();
	}

}
