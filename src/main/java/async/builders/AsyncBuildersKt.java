package async.builders;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;

public final class AsyncBuildersKt {
  /**
   * Creates a {@link Lazy} for {@code block}, configured by {@code mode}.
   */
  public static <T> Lazy<T> asyncWithContext(
      LazyThreadSafetyMode mode,
      Function0<? extends T> block) {
    // The mode only reaches LazyKt here; this class adds no behaviour of its own.
    return LazyKt.lazy(mode, block);
  }

  /**
   * Creates a {@link Lazy} for {@code block} with the default configuration.
   */
  public static <T> Lazy<T> asyncDefault(Function0<? extends T> block) {
    return LazyKt.lazy(block);
  }

  /**
   * Creates a {@link Lazy} that already holds {@code value}.
   */
  public static <T> Lazy<T> completedAsync(T value) {
    // No block is run; the result holds value from the start.
    return LazyKt.lazyOf(value);
  }
}
