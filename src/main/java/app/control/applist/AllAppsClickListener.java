/*
 * Forwards a tap on a row's add/remove icon to the adapter's listener, with the position captured
 * when that row was bound.
 */
package app.control.applist;

import android.view.View;

public class AllAppsClickListener implements View.OnClickListener {

	public final int position;
	public final AllAppsAdapter adapter;

	public AllAppsClickListener(AllAppsAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.listener.onAllAppsItemClick(position);
	}
}
