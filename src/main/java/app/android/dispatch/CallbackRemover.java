package app.android.dispatch;

import kotlinx.coroutines.DisposableHandle;

/**
 * A {@code DisposableHandle} that removes a {@link Runnable} from a {@link HandlerContext}'s handler.
 */
public final class CallbackRemover implements DisposableHandle {

  public final HandlerContext host;
  public final Runnable callback;

  public CallbackRemover(HandlerContext host, Runnable callback) {
    this.host = host;
    this.callback = callback;
  }

  /**
   * Removes every pending post of this callback from the host's handler.
   */
  @Override
  public void dispose() {
    host.handler.removeCallbacks(callback);
  }
}
