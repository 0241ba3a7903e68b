/*
 * Shows ReferenceTypes in a spinner-style list. Both the closed view and each drop-down row are
 * drawn through rowView, which puts the item's typeName into the eventName text of
 * item_contribute. Rows are recycled with a holder stored in the view's tag, so the lookup runs
 * only when a new row is inflated.
 */
package com.telvavel.ublood.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.telvavel.ublood.activity.R;
import com.telvavel.ublood.parsing.ReferenceTypes;

import java.util.ArrayList;

public class ReferenceAdapter extends ArrayAdapter<ReferenceTypes> {

    /**
     * Reassigned on every inflate from the context's layout inflater service.
     */
    LayoutInflater flater;

    public ReferenceAdapter(Context context, int resource, int textViewResourceId,
                            ArrayList<ReferenceTypes> rowItems) {
        super(context, resource, textViewResourceId, rowItems);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return rowView(convertView, position);

    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {

        return rowView(convertView, position);
    }

    private View rowView(View convertView , int position){

        ReferenceTypes rowItem = getItem(position);

        viewHolder holder ;
        View rowview = convertView;
        if (rowview==null) {

            holder = new viewHolder();
            flater = (LayoutInflater) getContext().getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            // Inflated with a null parent, so root layout attributes that need a parent are not
            // applied.
            rowview = flater.inflate(R.layout.item_contribute, null, false);

            holder.txtTitle = rowview.findViewById(R.id.eventName);

            rowview.setTag(holder);

        }else{
            // A recycled view must have come from this method, since only those views carry a
            // viewHolder tag.
            holder = (viewHolder) convertView.getTag();
        }
        holder.txtTitle.setText(rowItem.typeName);


        return rowview;
    }

    private static class viewHolder{
        TextView txtTitle;
    }
}
