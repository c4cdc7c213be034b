/*
 * Declares the single injection entry, n, that BaseCodeFragment calls with the code sharing
 * fragment.
 */
package sharing;

import locate.finder.maps.uiparts.screens.code.sharing.CodeSharingFragment;

/**
 * The fragment component must implement this, or the cast in the screen's Hilt base fails.
 */
public interface CodeSharingInjector {

    public void n(CodeSharingFragment fragment);
}
