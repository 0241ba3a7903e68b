/*
 * Feeds a ListView-style widget from a list of notifications, inflating notification_fragment rows
 * and filling in title, description and date for each position. Positions map directly onto list
 * indices, and the item id is the position.
 */
package com.telvavel.ublood.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.telvavel.ublood.activity.R;
import com.telvavel.ublood.parsing.Notiifcations;
import com.telvavel.ublood.urls.VolleySingleton;

import java.util.List;

public class AllNotificationAdapter extends BaseAdapter {
    Context context;
    LayoutInflater layoutInflater;
    List<Notiifcations>  list;
    ImageLoader imageLoader=VolleySingleton.getInstance(context).getImageLoader();
    public AllNotificationAdapter(List<Notiifcations>list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        // list must be non-null; unlike the RecyclerView adapters there is no null check.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // The inflater is fetched from the context the first time getView runs and kept for later
        // calls.
        if (layoutInflater == null) {
            layoutInflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        // A recycled row is reused as it is; only a new row is inflated, without a parent.
        if (convertView == null) {

            convertView = layoutInflater.inflate(R.layout.notification_fragment, null);
        }
        // There is no holder, so the three child lookups are repeated on every getView call,
        // reused rows included.
        TextView textTitle = convertView.findViewById(R.id.txt_title);
        TextView textDescription = convertView.findViewById(R.id.txt_description);
        TextView textDate = convertView.findViewById(R.id.txt_date);

        Notiifcations  notification = list.get(position);
        textTitle.setText(notification.getTitle());
        textDescription.setText(notification.getDescription());
        textDate.setText(notification.getDate());

        return convertView;
    }
}
