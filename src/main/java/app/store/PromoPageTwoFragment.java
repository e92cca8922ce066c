/*
 * Builds the second promo page in the shared viewpager_top_view layout, with a Glide-loaded logo,
 * a title, a description, a fixed rating and an install button. Values come from the static
 * PromoHolder.ads list. That list is read once when the view is created and again when the button
 * is tapped, so a refreshed list reaches the text and image only when the view is built again.
 */
package app.store;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.ads.PromoHolder;
import app.ads.NetworkHelper;

import com.notification.ios13.center.controlcenter.R;

import com.bumptech.glide.Glide;

/**
 * Fills only when two or more ads are held, and shows the entry at index 1. Otherwise the layout
 * keeps its defaults and the button stays inert.
 */
public class PromoPageTwoFragment extends Fragment {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.viewpager_top_view, container, false);
        ImageView img_logo = view.findViewById(R.id.img_logo);
        TextView txt_title = view.findViewById(R.id.txt_title);
        TextView txt_star = view.findViewById(R.id.txt_star);
        Button txt_install = view.findViewById(R.id.txt_install);
        TextView txt_description = view.findViewById(R.id.txt_description);
        if (PromoHolder.ads != null && PromoHolder.ads.size() > 1) {
            Glide.with(getActivity()).load(PromoHolder.ads.get(1).imageUrl).into(img_logo);
            txt_title.setText(PromoHolder.ads.get(1).title);
            txt_description.setText(PromoHolder.ads.get(1).description);
            // This page always shows 4.6, whatever the ad contains.
            txt_star.setText("4.6");
            txt_install.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Network state is checked when the button is tapped. Without a connection,
                    // only a toast appears and no intent is sent.
                    if (NetworkHelper.isConnected(getActivity())) {
                        try {
                            // The list is indexed again here. If it now holds fewer than two
                            // entries, get(1) throws and the empty catch swallows it, just as it
                            // does a failure to start the activity.
                            Uri uri = Uri.parse(PromoHolder.ads.get(1).link);
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            // NEW_TASK opens the link's activity in a task of its own.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        } catch (Exception e) {
                        }
                    } else {
                        Toast.makeText(getActivity(), "Check Your Internet Connection And Try Again.", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
        return view;
    }
}
