/*
 * Binds the code adding layout. The inflate overloads load the layout, and bind looks up the code
 * field, the share-back switch and the add button by id and keeps them as fields. The root must be
 * a LinearLayout, or bind throws ClassCastException.
 */
package locate.finder.maps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.appcompat.widget.SwitchCompat;
import locate.finder.maps.R;

/** View binding of res/layout/fragment_code_adding.xml, written out as the build's view binding would generate it. */
public final class FragmentCodeAddingBinding {
  private final LinearLayout rootView;
  public final EditText etCodeEnter;
  public final SwitchCompat switchShareBack;
  public final Button btnCodeAddNewMember;

  private FragmentCodeAddingBinding(LinearLayout rootView, EditText etCodeEnter, SwitchCompat switchShareBack,
      Button btnCodeAddNewMember) {
    this.rootView = rootView;
    this.etCodeEnter = etCodeEnter;
    this.switchShareBack = switchShareBack;
    this.btnCodeAddNewMember = btnCodeAddNewMember;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentCodeAddingBinding inflate(LayoutInflater inflater) {
    // With no parent, the layout params on the root element are ignored.
    return inflate(inflater, null, false);
  }

  public static FragmentCodeAddingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach set to false and added by hand, so bind always gets the
    // layout's own root and never the parent.
    View root = inflater.inflate(R.layout.fragment_code_adding, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  public static FragmentCodeAddingBinding bind(View rootView) {
    // findViewById returns null for an id it cannot find, so a field is null when the layout lacks
    // that view.
    return new FragmentCodeAddingBinding((LinearLayout) rootView, rootView.findViewById(R.id.etCodeEnter),
        rootView.findViewById(R.id.switchShareBack), rootView.findViewById(R.id.btnCodeAddNewMember));
  }
}
