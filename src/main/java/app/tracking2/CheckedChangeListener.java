/*
 * Forwards a member row's switch toggle to the adapter's onEnabledChanged callback. The callback
 * gets the id of the private tracker whose user matches that row's public tracker. The adapter and
 * view holder are captured at construction, and each change scans the adapter's private tracker
 * list.
 */
package app.tracking2;

import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Iterator;

import locate.finder.maps.data.model.api.ShareTrackerPrivate;

import kotlin.jvm.internal.Intrinsics;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final MemberAdapter adapter;
    public final MemberAdapter.MemberViewHolder holder;

    public CheckedChangeListener(MemberAdapter memberAdapter, MemberAdapter.MemberViewHolder memberViewHolder) {
        this.adapter = memberAdapter;
        this.holder = memberViewHolder;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        MemberAdapter memberAdapter = adapter;
        RecyclerView.ViewHolder viewHolder = holder;
        Intrinsics.checkNotNullParameter(memberAdapter, "this$0");
        Intrinsics.checkNotNullParameter(viewHolder, "this$1");
        Iterator<ShareTrackerPrivate> it = memberAdapter.getPrivateTrackers().iterator();
        ShareTrackerPrivate found;
        while (true) {
            if (!it.hasNext()) {
                found = null;
                break;
            }
            found = it.next();
            // Linear scan where the first match wins, so duplicate users resolve to the earliest
            // private tracker. The public tracker is fetched again by getBindingAdapterPosition on
            // every pass, so the row's current position is used.
            if (Intrinsics.areEqual(found.getUser(), memberAdapter.getPublicTrackers().get(viewHolder.getBindingAdapterPosition()).getUser())) {
                break;
            }
        }
        ShareTrackerPrivate shareTrackerPrivate = found;
        // With no matching private tracker the toggle is dropped; otherwise the new checked state
        // z is passed along.
        if (shareTrackerPrivate != null) {
            memberAdapter.onEnabledChanged.invoke(shareTrackerPrivate.getId(), z);
        }
    }
}
