/*
 * Lists AppAd entries as rows, each with a thumbnail loaded from its image URL by Glide and the
 * entry's title. Tapping a row hands its position to DownloadItemClickListener, which opens that
 * entry's link.
 */
package app.store;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AppAd;

import com.notification.ios13.center.controlcenter.R;

import java.util.List;

import com.bumptech.glide.Glide;

public class DownloadAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Activity activity;
    public LayoutInflater inflater;
    public List<AppAd> items;
    /**
     * Holds only the most recently inflated row, because each onCreateViewHolder call overwrites
     * it.
     */
    public View currentView;

    public class DownloadViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        public TextView nameText;

        public DownloadViewHolder(@NonNull View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.img_thumb);
            nameText = itemView.findViewById(R.id.txt_app_name);
        }
    }

    public DownloadAdapter(Activity activity, List<AppAd> items) {
        this.activity = activity;
        this.items = items;
        // The inflater is obtained from the activity once and reused for every row.
        this.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        DownloadViewHolder vh = (DownloadViewHolder) holder;
        // Glide.with(activity) ties the image load to the activity's lifecycle, so pending loads
        // stop when the activity is destroyed.
        Glide.with(activity).load(items.get(position).imageUrl).into(vh.thumbnail);
        vh.nameText.setText(items.get(position).title);
        // The listener captures the position at bind time. A tap opens whatever entry sits at that
        // index in items when the tap happens.
        vh.itemView.setOnClickListener(new DownloadItemClickListener(this, position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        currentView = inflater.inflate(R.layout.item_download, parent, false);
        return new DownloadViewHolder(currentView);
    }
}
