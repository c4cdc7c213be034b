/*
 * Handles two kinds of click, chosen by kind. Zero treats target and arg as a member adapter and
 * its view holder and reports the row's public tracker to onTrackerClick. Any other value treats
 * them as an AlertDialog and a TrackingFragment, dismisses the dialog and toggles the view model's
 * sheet state.
 */
package app.tracking2;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import locate.finder.maps.uiparts.screens.location.TrackingFragment;

import kotlin.jvm.internal.Intrinsics;

public final class ClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object arg;

    public ClickListener(Object target, int kind, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void onClick(View v) {
        if (kind != 0) {
            int i = TrackingFragment.INITIAL_STATE;
            Intrinsics.checkNotNullParameter(target, "$dialog");
            Intrinsics.checkNotNullParameter(arg, "this$0");
            ((AlertDialog)target).setOnDismissListener(new DismissNavListener((TrackingFragment)arg));
            ((AlertDialog)target).dismiss();
            ((TrackingViewModel)((TrackingFragment)arg).getViewModel()).toggleSheetState();
            return;
        }

        MemberAdapter memberAdapter = (MemberAdapter)target;
        RecyclerView.ViewHolder holder = (MemberAdapter.MemberViewHolder)arg;
        Intrinsics.checkNotNullParameter(memberAdapter, "this$0");
        Intrinsics.checkNotNullParameter(holder, "this$1");
        // A disabled tracker ignores the click; a target of the wrong type fails at the casts with
        // ClassCastException.
        if ((memberAdapter.getPublicTrackers().get(holder.getBindingAdapterPosition())).getEnabled()) {
            memberAdapter.onTrackerClick.invoke(memberAdapter.getPublicTrackers().get(holder.getBindingAdapterPosition()));
        }
    }
}
