package trace.context;

import io.grpc.Context;

import io.opencensus.internal.Utils;

import io.opencensus.trace.BlankSpan;
import io.opencensus.trace.Span;

/**
 * Functions and fields used to manipulate the context for tracing.
 *
 * <p>The current {@link Span} is identified by a {@link Context.Key}, called
 * {@code spanKey}.
 */
public final class TracingContext {
  @Deprecated
  public static final Context.Key<Span> spanKey = Context.key("opencensus-trace-span-key");

  /**
   * Get the {@link Span} from the given {@link Context}. If no span is found, return
   * {@link BlankSpan#INSTANCE}.
   *
   * @param context the context to get span in.
   * @return current span or {@link BlankSpan#INSTANCE} if no current span.
   */
  public static Span currentSpan(Context context) {
    // A null context fails the check before any lookup; a context without this key yields null,
    // which is replaced below.
    Span span = spanKey.get(Utils.checkNotNull(context, "context"));
    // Callers always get a non-null span, so they can use it without a null check.
    return span == null ? BlankSpan.INSTANCE : span;
  }
}
