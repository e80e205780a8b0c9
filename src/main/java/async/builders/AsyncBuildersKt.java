package async.builders;

import async.builders.g_2;

import kotlin.b_2;

import mw.a_2;

public final class AsyncBuildersKt extends BaseAsyncBuilders {
  /**
   * Creates a {@link g_2} for {@code block}, configured by {@code mode}.
   */
  public static <T> g_2<T> asyncWithContext(
      b_2 mode,
      a_2<? extends T> block) {
    // The mode only reaches JvmAsyncBuilders here; this class adds no behaviour of its own.
    return JvmAsyncBuilders.createWithMode(mode, block);
  }

  /**
   * Creates a {@link g_2} for {@code block} with the default configuration.
   */
  public static <T> g_2<T> asyncDefault(a_2<? extends T> block) {
    return JvmAsyncBuilders.create(block);
  }

  /**
   * Creates a {@link g_2} that already holds {@code value}.
   */
  public static <T> g_2<T> completedAsync(T value) {
    // No block is run; the result holds value from the start.
    return BaseAsyncBuilders.completed(value);
  }
}
