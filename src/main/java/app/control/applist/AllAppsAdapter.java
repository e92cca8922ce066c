/*
 * Renders the entries of a List<AppEntry> as rows with a label, an icon and an add/remove button
 * for a RecyclerView. Each bind picks the icon source from the entry type and attaches an
 * AllAppsClickListener, which reports the row position to the ItemActionListener. The list is held
 * by reference, so changes made to it elsewhere show only after the adapter is notified.
 */
package app.control.applist;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.notification.ios13.center.controlcenter.R;
import app.util.CrashLogger;

import java.util.List;

public class AllAppsAdapter extends RecyclerView.Adapter {

	public Context context;
	public List<AppEntry> items;
	public ItemActionListener listener;

	public AllAppsAdapter(Context context, List<AppEntry> items, ItemActionListener listener) {
		this.context = context;
		this.items = items;
		this.listener = listener;
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new AllAppsViewHolder(LayoutInflater.from(context).inflate(R.layout.all_app_list_item, parent, false));
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		AllAppsViewHolder viewHolder = (AllAppsViewHolder) holder;
		AppEntry current = items.get(position);
		viewHolder.appName.setText(current.label);
		// Built-in features use a bundled icon
		if (current.type == 0) {
			viewHolder.appIcon.setImageResource(current.iconRes);
		} else {
			Drawable appIcon;
			try {
				// Installed apps (any type other than 0) take their icon from PackageManager at
				// bind time; a package that is no longer installed falls back to the launcher
				// icon.
				appIcon = context.getPackageManager().getApplicationIcon(current.packageName);
			} catch (PackageManager.NameNotFoundException e) {
				Log.e("aaaa", CrashLogger.message("kkkck").append(e.getMessage()).toString());
				e.printStackTrace();
				appIcon = ContextCompat.getDrawable(context, R.mipmap.ic_launcher);
			}
			viewHolder.appIcon.setImageDrawable(appIcon);
		}

		// A new listener is set on every bind, so a recycled holder always reports the position it
		// was last bound to.
		viewHolder.addRemoveIcon.setOnClickListener(new AllAppsClickListener(this, position));
	}

	public static class AllAppsViewHolder extends RecyclerView.ViewHolder {

		public ImageView addRemoveIcon;
		public ImageView appIcon;
		public TextView appName;

		public AllAppsViewHolder(View itemView) {
			super(itemView);
			addRemoveIcon = itemView.findViewById(R.id.imAddRemove);
			appIcon = itemView.findViewById(R.id.imAppIcon);
			appName = itemView.findViewById(R.id.tvAppName);
		}
	}

	public interface ItemActionListener {
		void onAllAppsItemClick(int pos);
	}
}
