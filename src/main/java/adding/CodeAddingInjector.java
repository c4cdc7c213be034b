/*
 * Declares j, which the code adding screen's Hilt base calls with its CodeAddingFragment when it
 * is injected.
 */
package adding;

import locate.finder.maps.uiparts.screens.code.adding.CodeAddingFragment;

/**
 * The fragment component must implement this, or the cast in the screen's Hilt base fails.
 */
public interface CodeAddingInjector {

    public void j(CodeAddingFragment fragment);
}
