/*
 * Feeds ContributeEvent names into a spinner-style ArrayAdapter, using the same item_contribute
 * row for both the closed view and the drop-down list. Rows are reused through convertView, with a
 * small holder kept in the view's tag, so the title TextView is looked up only when a row is first
 * inflated.
 */
package com.telvavel.ublood.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.telvavel.ublood.activity.R;
import com.telvavel.ublood.parsing.ContributeEvent;

import java.util.ArrayList;

public class ContributeEventAdapter extends ArrayAdapter<ContributeEvent> {

    LayoutInflater flater;

    public ContributeEventAdapter(Context context, int resouceId, int textviewId, ArrayList<ContributeEvent> list) {
        super(context, resouceId, textviewId, list);
    }

    private static class viewHolder{
        TextView txtTitle;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        return rowView(convertView, position);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {

        return rowView(convertView, position);
    }

    /**
     * A null convertView means a new row: it is inflated without a parent and its holder is stored
     * as the tag. Otherwise the tag is read back, which works only because every recycled view
     * here came from this method.
     */
    private View rowView(View convertView, int position){

        ContributeEvent rowItem = getItem(position);

        viewHolder holder ;
        View rowview = convertView;
        if (rowview == null) {

            holder = new viewHolder();

            flater =  (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rowview = flater.inflate(R.layout.item_contribute, null, false);
            holder.txtTitle = rowview.findViewById(R.id.eventName);

            rowview.setTag(holder);
        }else{
            holder = (viewHolder) rowview.getTag();
        }


        holder.txtTitle.setText(rowItem.eventName);
        return rowview;
    }

}
