/*
 * Shows apps as rows, each with an icon, a name and a check mark on the app saved as the current
 * choice. Every bind reads the saved package from shared preferences, so a row shows the stored
 * choice whenever it is rebound. A tap on a row goes to ChooseMusicAppClickListener along with
 * that row's entry. The SelectionListener passed to the constructor is kept in listener.
 */
package app.control.applist;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.notification.ios13.center.controlcenter.R;

import java.util.List;

import app.util.CrashLogger;

public class MusicAppAdapter extends RecyclerView.Adapter {
    public List<AppEntry> apps;
    public Context context;
    public SelectionListener listener;
    /**
     * Overwritten on every bind with the stored package name. It defaults to an empty string when
     * no choice has been saved.
     */
    public String selectedPackage;

    public MusicAppAdapter(Context context, List<AppEntry> apps, SelectionListener listener) {
        this.listener = listener;
        this.context = context;
        this.apps = apps;
    }

    @Override
    public int getItemCount() {
        // The adapter uses the list it was given, not a copy. Later changes to that list show only
        // after the adapter is notified.
        return apps.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MusicAppViewHolder(LayoutInflater.from(context).inflate(R.layout.music_app_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MusicAppViewHolder musicAppViewHolder = (MusicAppViewHolder) holder;
        // The choice is read on each bind instead of being cached, so a newly saved package
        // appears as soon as the rows are rebound.
        selectedPackage = context.getSharedPreferences("com.ulsan.androidtools.colorfulphonecall.defaultvalues", Context.MODE_PRIVATE)
                .getString("com.notification.ios13.center.controlcenter.control.music.app.pkg", "");
        AppEntry currentSelection = apps.get(position);
        musicAppViewHolder.nameText.setText(currentSelection.label);
        // Entries of type 0 use a bundled drawable resource. Every other type loads the installed
        // app's icon by package name.
        if (currentSelection.type == 0) {
            musicAppViewHolder.icon.setImageResource(currentSelection.iconRes);
        } else {
            Drawable appIcon;
            try {
                appIcon = context.getPackageManager().getApplicationIcon(currentSelection.packageName);
            } catch (PackageManager.NameNotFoundException e) {
                Log.e("aaaa", CrashLogger.message("kkkck").append(e.getMessage()).toString());
                e.printStackTrace();
                // Fall back to the launcher icon when the package is gone
                appIcon = ContextCompat.getDrawable(context, R.mipmap.ic_launcher);
            }
            musicAppViewHolder.icon.setImageDrawable(appIcon);
        }
        // The comparison ignores case. GONE, unlike INVISIBLE, removes the check mark from the
        // layout, so unchosen rows give up its space.
        musicAppViewHolder.checkBox.setVisibility(currentSelection.packageName.equalsIgnoreCase(selectedPackage)
                ? View.VISIBLE : View.GONE);
        // A new listener is created on every bind and captures the row's current entry, so a
        // recycled view never acts on the entry it showed before.
        musicAppViewHolder.itemLayout.setOnClickListener(new ChooseMusicAppClickListener(this, currentSelection));
    }

    /**
     * Callback for a change of the chosen app. LoadMusicAppsTask passes the chooser activity as
     * the implementation.
     */
    public interface SelectionListener {
        void onSelectionChanged();
    }

    /**
     * Looks up the four child views once per inflated row, so binding does not need to search the
     * view tree again.
     */
    public static class MusicAppViewHolder extends RecyclerView.ViewHolder {
        public CheckBox checkBox;
        public ImageView icon;
        public TextView nameText;
        public View itemLayout;

        public MusicAppViewHolder(View itemView) {
            super(itemView);

            checkBox = itemView.findViewById(R.id.cbChosen);
            icon = itemView.findViewById(R.id.imAppIcon);
            nameText = itemView.findViewById(R.id.tvAppName);
            itemLayout = itemView.findViewById(R.id.itemLayout);
        }
    }
}
