package app.control.applist;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Forwards a click to the adapter listener with the row's position at the time of the click.
 */
public class DefaultAppClickListener implements View.OnClickListener {

	public final RecyclerView.ViewHolder holder;
	public final DefaultAppsAdapter adapter;

	public DefaultAppClickListener(DefaultAppsAdapter adapter, RecyclerView.ViewHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		adapter.listener.onItemClick(holder.getAdapterPosition());
	}
}
