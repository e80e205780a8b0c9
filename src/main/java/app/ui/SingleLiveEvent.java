/*
 * Delivers each value passed to setValue to only one observer: every set raises a shared pending
 * flag, and the first wrapped observer notified clears it and forwards the value.
 */
package app.ui;

import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.norvino.beneficiary.data.vouchers.legacy.utils.Logger;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * {@link MutableLiveData} that ensures that only one observer at the time
 * should receive events.
 */
public class SingleLiveEvent<T> extends MutableLiveData<T> {

	private final AtomicBoolean pending = new AtomicBoolean(false);

	@Override
	public void observe(LifecycleOwner owner, final Observer<? super T> observer) {
		if (hasActiveObservers()) {
			Logger.logError("SingleLiveEvent", "Multiple observers registered but only one will be notified of changes.");
		}
		super.observe(owner, v -> dispatchIfPending(observer, v));
	}

	private void dispatchIfPending(Observer<? super T> observer, T value) {
		// With two observers, only the first one called wins the compare-and-set and the other
		// skips the value. A replay of the same value on resubscribe is also dropped, because the
		// flag stays false.
		if (pending.compareAndSet(true, false)) {
			observer.onChanged(value);
		}
	}

	@Override
	public void setValue(@Nullable T data) {
		pending.set(true);
		super.setValue(data);
	}

	public void clear() {
		// Because this goes through setValue, pending is raised, so one observer still receives
		// the null.
		setValue(null);
	}

}
