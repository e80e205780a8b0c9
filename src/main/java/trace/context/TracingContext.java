package trace.context;

import io.grpc.Context;

import util.Checks;

import tracing.EmptyTraceSpan;
import tracing.TraceSpan;

/**
 * Functions and fields used to manipulate the context for tracing.
 *
 * <p>The current {@link TraceSpan} is identified by a {@link Context.Key}, called
 * {@code spanKey}.
 */
public final class TracingContext {
  @Deprecated
  public static final Context.Key<TraceSpan> spanKey = Context.key("opencensus-trace-span-key");

  /**
   * Get the {@link TraceSpan} from the given {@link Context}. If no span is found, return
   * {@link EmptyTraceSpan#INSTANCE}.
   *
   * @param context the context to get span in.
   * @return current span or {@link EmptyTraceSpan#INSTANCE} if no current span.
   */
  public static TraceSpan currentSpan(Context context) {
    // A null context fails the check before any lookup; a context without this key yields null,
    // which is replaced below.
    TraceSpan span = spanKey.get(Checks.checkNotNull(context, "context"));
    // Callers always get a non-null span, so they can use it without a null check.
    return span == null ? EmptyTraceSpan.INSTANCE : span;
  }
}
