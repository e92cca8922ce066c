/*
 * Lets the user reorder the default-app list by long-press drag and saves the resulting order.
 * onMove rearranges the adapter's list and notifies it as the row moves, and onSelectedChanged
 * tints the row while it is held. clearView runs when the drag ends; it restores the row colour
 * and writes the whole list as JSON under the preferences key that LoadAppListRunnable reads when
 * loading.
 */
package app.control.applist;

import android.content.Context;
import android.graphics.Color;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.notification.ios13.center.controlcenter.R;

import java.util.Collections;

public class AppReorderCallback extends ItemTouchHelper.Callback {

	public final DefaultAppsAdapter adapter;

	public AppReorderCallback(DefaultAppsAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
		// Drag is vertical only, and a swipe flag of 0 means rows cannot be swiped away.
		return makeMovementFlags(ItemTouchHelper.UP|ItemTouchHelper.DOWN, 0);
	}

	@Override
	public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
		int fromPosition = viewHolder.getAdapterPosition();
		int toPosition = target.getAdapterPosition();
		// Adjacent swaps shift every item in between by one. For example, moving index 1 to 3 in
		// [A,B,C,D] swaps 1↔2 and then 2↔3, giving [A,C,D,B].
		if (fromPosition < toPosition) {
			for (int i = fromPosition; i < toPosition; i++) {
				Collections.swap(adapter.items, i, i + 1);
			}
		} else {
			for (int i = fromPosition; i > toPosition; i--) {
				Collections.swap(adapter.items, i, i - 1);
			}
		}
		adapter.notifyItemMoved(fromPosition, toPosition);
		return true;
	}

	@Override
	public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
		// Swiping is disabled
	}

	@Override
	public boolean isLongPressDragEnabled() {
		return true;
	}

	@Override 
	public boolean isItemViewSwipeEnabled(){
		return false;
	}

	@Override
	public void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int actionState) {
		if(actionState != ItemTouchHelper.ACTION_STATE_IDLE && viewHolder instanceof DefaultAppsAdapter.DefaultAppViewHolder) {
			((DefaultAppsAdapter.DefaultAppViewHolder) viewHolder).rowLayout
					.setBackgroundColor(adapter.context.getResources().getColor(R.color.black_translucent));
		}
		super.onSelectedChanged(viewHolder, actionState);
	}

	@Override
	public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
		super.clearView(recyclerView, viewHolder);
		if(viewHolder instanceof DefaultAppsAdapter.DefaultAppViewHolder) {
			((DefaultAppsAdapter.DefaultAppViewHolder) viewHolder).rowLayout.setBackgroundColor(Color.WHITE);
			// Save the new order of the default apps
			String json = new Gson().toJson(adapter.items);
			// Gson writes every field of each entry, so built-in features reload with their type
			// and bundled iconRes intact.
			adapter.context.getSharedPreferences("com.notification.ios13.applist.pref", Context.MODE_PRIVATE).edit()
					.remove("com.notification.ios13.applist.db").commit();
			adapter.context.getSharedPreferences("com.notification.ios13.applist.pref", Context.MODE_PRIVATE).edit()
					.putString("com.notification.ios13.applist.db", json).commit();
		}
	}
}
