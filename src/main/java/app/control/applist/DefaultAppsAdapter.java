/*
 * Renders the current default apps as rows with a label, an icon, an add/remove button and a drag
 * handle, and serves as the adapter that AppReorderCallback reorders. Binding follows the same
 * icon rules as the all-apps list. The click listener keeps the view holder rather than a fixed
 * position, so the position sent to DefaultAppActionListener is read at tap time and stays correct
 * after drags move rows without rebinding them.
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

public class DefaultAppsAdapter extends RecyclerView.Adapter {

	public Context context;
	public List<AppEntry> items;
	public DefaultAppActionListener listener;

	public DefaultAppsAdapter(Context context, List<AppEntry> items, DefaultAppActionListener listener) {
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
		return new DefaultAppViewHolder(LayoutInflater.from(context).inflate(R.layout.default_app_item, parent, false));
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		DefaultAppViewHolder viewHolder = (DefaultAppViewHolder) holder;
		AppEntry current = items.get(position);
		viewHolder.appName.setText(current.label);
		// Built-in features use a bundled icon
		if (current.type == 0) {
			viewHolder.appIcon.setImageResource(current.iconRes);
		} else {
			Drawable appIcon;
			try {
				// An entry whose package is no longer installed throws NameNotFoundException; the
				// error is logged and the row shows the app's launcher icon instead.
				appIcon = context.getPackageManager().getApplicationIcon(current.packageName);
			} catch (PackageManager.NameNotFoundException e) {
				Log.e("aaaa", CrashLogger.message("kkkck").append(e.getMessage()).toString());
				e.printStackTrace();
				appIcon = ContextCompat.getDrawable(context, R.mipmap.ic_launcher);
			}
			viewHolder.appIcon.setImageDrawable(appIcon);
		}

		viewHolder.addRemoveIcon.setOnClickListener(new DefaultAppClickListener(this, holder));
	}

	public static class DefaultAppViewHolder extends RecyclerView.ViewHolder {

		public ImageView addRemoveIcon;
		public ImageView appIcon;
		public ImageView moveHandle;
		public TextView appName;
		/**
		 * rowLayout is the view that AppReorderCallback tints while a row is dragged and resets to
		 * white afterwards.
		 */
		public View rowLayout;

		public DefaultAppViewHolder(View v) {
			super(v);
			addRemoveIcon = v.findViewById(R.id.imAddRemove);
			appIcon = v.findViewById(R.id.imAppIcon);
			moveHandle = v.findViewById(R.id.imMoveHandler);
			appName = v.findViewById(R.id.tvAppName);
			rowLayout = v.findViewById(R.id.layoutRow);
		}
	}

	public interface DefaultAppActionListener {
		void onItemClick(int pos);
	}
}
