package app.android.dispatch;

import yd.Action;

/**
 * An {@code Action} that removes a {@link Runnable} from a {@link DispatchHost}'s handler.
 */
public final class CallbackRemover implements Action {

  public final DispatchHost host;
  public final Runnable callback;

  public CallbackRemover(DispatchHost host, Runnable callback) {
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
