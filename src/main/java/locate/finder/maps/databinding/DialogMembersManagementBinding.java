/*
 * Holds the members dialog's root layout and its two code buttons. addButton and shareButton refer
 * to the same objects as btnCodeAdd and btnCodeShare, so either name works.
 */
package locate.finder.maps.databinding;

import android.widget.LinearLayout;
import com.google.android.material.button.MaterialButton;

/**
 * View binding of res/layout/dialog_members_management.xml; the members dialog builds it from the buttons it
 * looked up, and reads them as addButton and shareButton.
 */
public final class DialogMembersManagementBinding {
  public final LinearLayout root;
  public final MaterialButton btnCodeAdd;
  public final MaterialButton btnCodeShare;
  public final MaterialButton addButton;
  public final MaterialButton shareButton;

  public DialogMembersManagementBinding(LinearLayout root, MaterialButton btnCodeAdd, MaterialButton btnCodeShare) {
    this.root = root;
    this.btnCodeAdd = btnCodeAdd;
    this.btnCodeShare = btnCodeShare;
    // These are aliases, not copies: a listener set through one name applies to the other.
    this.addButton = btnCodeAdd;
    this.shareButton = btnCodeShare;
  }

  public LinearLayout getRoot() {
    return root;
  }
}
