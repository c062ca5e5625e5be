/*
 * Thin wrappers over the Futures utilities.
 */
package futures;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import java.util.concurrent.Executor;

public final class FutureTools {
  /**
   * Cancelling the returned future leaves the input running, while its result still follows the
   * input's outcome.
   */
  public static <V> ListenableFuture<V> nonCancelling(ListenableFuture<V> future) {
    return Futures.nonCancellationPropagating(future);
  }

  public static <I, O> ListenableFuture<O> transformAsync(
      ListenableFuture<I> input, AsyncFunction<? super I, ? extends O> function, Executor executor) {
    // The function runs on the executor only after the input succeeds; an input failure passes
    // straight to the result.
    return Futures.transformAsync(input, function, executor);
  }

  public static <V> void addCallback(
      ListenableFuture<V> future, FutureCallback<? super V> callback, Executor executor) {
    // onSuccess or onFailure runs on the executor once the future completes.
    Futures.addCallback(future, callback, executor);
  }
}
