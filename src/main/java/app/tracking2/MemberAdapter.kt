/*
 * Shows one row per tracker shared with the user, in publicTrackers order, with name, geocoded
 * address, round avatar and a show switch. The switch state comes from privateTrackers, matched to
 * each row by user, so the two lists are set separately. updateData diffs the rows, while
 * submitList rebinds every row. Unconfirmed trackers are drawn as empty rows with no listeners.
 */
package app.tracking2

import android.location.Geocoder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import coil.dispose
import coil.load
import coil.transform.CircleCropTransformation
import locate.finder.maps.databinding.ItemMemberBinding
import java.util.Locale
import locate.finder.maps.R
import locate.finder.maps.data.model.api.ShareTrackerPrivate
import locate.finder.maps.data.model.api.ShareTrackerPublic

class MemberAdapter(
        onItemEnableChanged: (Int, Boolean) -> Unit,
        onItemClick: (ShareTrackerPublic) -> Unit
) : RecyclerView.Adapter<MemberAdapter.MemberViewHolder>() {

    @JvmField val onEnabledChanged = onItemEnableChanged
    @JvmField val onTrackerClick = onItemClick

    /**
     * Feeds only the switch states; rows are matched to these entries by user, never by position.
     */
    var privateTrackers: List<ShareTrackerPrivate> = emptyList()

    var publicTrackers: List<ShareTrackerPublic> = emptyList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MemberViewHolder {
        return MemberViewHolder(ItemMemberBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
        ))
    }

    /**
     * The row count follows publicTrackers alone.
     */
    override fun getItemCount(): Int = publicTrackers.size

    override fun onBindViewHolder(holder: MemberViewHolder, position: Int) {
        val model = publicTrackers[position]

        // Unconfirmed trackers get a blank row, with no listeners, and return.
        if (!model.confirmed) {
            holder.binding.itemMemberSwitchShow.setOnCheckedChangeListener(null)
            holder.binding.root.setOnClickListener(null)
            holder.binding.itemMemberSwitchShow.isChecked = false
            holder.binding.itemMemberName.text = ""
            holder.binding.itemMemberAddress.text = ""
            // Cancels any pending avatar load, so an earlier image cannot land on this recycled
            // row.
            holder.binding.itemMemberImageProfile.dispose()
            holder.binding.itemMemberImageProfile.setImageDrawable(null)
            return
        }

        holder.binding.itemMemberName.text = model.user.userName

        try {
            // A missing position, a null result or an empty address list throws into the catch,
            // which leaves the address blank.
            holder.binding.itemMemberAddress.text = holder.geocoder.getFromLocation(
                    model.lastPosition!!.lat,
                    model.lastPosition!!.lng,
                    1
            )!![0].getAddressLine(0)
        } catch (t: Throwable) {
            holder.binding.itemMemberAddress.text = ""
        }

        holder.binding.itemMemberImageProfile.load(model.user.avatar ?: "") {
            crossfade(true)
            // This call also enables crossfade, with a 200 ms duration. The same placeholder is
            // used while loading and on failure.
            crossfade(200)

            transformations(
                CircleCropTransformation())

            placeholder(R.drawable.ic_placeholder)
            error(R.drawable.ic_placeholder)
        }

        holder.apply {
            // The old listener is let go first, so setting the state sends no change.
            binding.itemMemberSwitchShow.setOnCheckedChangeListener(null)
            // A row with no private entry for the same user gets its switch off.
            binding.itemMemberSwitchShow.isChecked = privateTrackers.find {
                it.user == model.user
            }?.enabled ?: false

            binding.itemMemberSwitchShow.setOnCheckedChangeListener(CheckedChangeListener(this@MemberAdapter, this))
            binding.root.setOnClickListener(ClickListener(this@MemberAdapter, 0, this))
        }
    }

    /** The caller's private trackers, for the switches. */
    fun submitList(trackers: List<ShareTrackerPrivate>?) {
        // A null list is treated as empty. Every row rebinds, since any switch state may have
        // changed.
        privateTrackers = trackers.orEmpty()
        notifyDataSetChanged()
    }

    /** The rows: the trackers shared with the caller. */
    fun updateData(trackers: List<ShareTrackerPublic>?) {
        // The diff is computed against the old rows before they are replaced, then dispatched. A
        // null list removes every row.
        val diff = DiffUtil.calculateDiff(MemberDiffCallback(publicTrackers, trackers.orEmpty()))
        publicTrackers = trackers.orEmpty()
        diff.dispatchUpdatesTo(this)
    }

    inner class MemberViewHolder(val binding: ItemMemberBinding) : RecyclerView.ViewHolder(
            binding.root
    ) {

        val switchListener = { _: CompoundButton, isChecked: Boolean ->
            onEnabledChanged(adapterPosition, isChecked)
        }

        val rowClickListener = { _: View ->
            onTrackerClick(publicTrackers[adapterPosition])
        }

        /**
         * Each holder makes its own Geocoder, using the device's default locale.
         */
        val geocoder = Geocoder(binding.root.context, Locale.getDefault())
    }

    class MemberDiffCallback(
            private val oldItems: List<ShareTrackerPublic>,
            private val newItems: List<ShareTrackerPublic>
    ) : DiffUtil.Callback() {

        override fun getOldListSize(): Int = oldItems.size

        override fun getNewListSize(): Int = newItems.size

        /**
         * Rows count as the same item when their ids match; whether a row needs rebinding is then
         * decided by equals below.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldItems[oldItemPosition].id == newItems[newItemPosition].id
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldItems[oldItemPosition] == newItems[newItemPosition]
        }
    }
}
