/*
 * Lists phone contacts with a check box each, drawing a colored circle that holds the first letter
 * of the name. Circle and letter colors come from two parallel nine-entry palettes picked by row
 * position, so each slot pairs a light fill with a darker letter. Selection is stored on the
 * Contacts items themselves, and toggling one redraws the whole list.
 */
package com.telvavel.ublood.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telvavel.ublood.activity.R;
import com.telvavel.ublood.parsing.Contacts;

import java.util.ArrayList;

public class ContactsAdapter extends RecyclerView.Adapter<ContactsAdapter.ViewHolder> {

    private final Context mContext;
    private final ArrayList<Contacts> contactsArrayList;
    /**
     * Index i of colors pairs with index i of colorsText; both must keep nine entries, which the
     * modulus in onBindViewHolder assumes.
     */
    String[] colors = {"#fdbbbb", "#95e37e", "#f1de76", "#76bbf1", "#cd8fea", "#67d4b7","#f1be76","#f17682","#9f76f1"};
    String[] colorsText = {"#a41e21", "#36871f", "#8e7a09", "#1866a4", "#8027aa", "#0c8867", "#b17117", "#ad2c39", "#5428ac"};

    public ContactsAdapter(Context context, ArrayList<Contacts> contactsArrayList) {
        this.mContext = context;
        this.contactsArrayList = contactsArrayList;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView textContactName;
        public TextView textContactNumber;
        public TextView circleImage;
        public CheckBox checkBox;


        public ViewHolder(View itemView) {
            super(itemView);

            textContactName = itemView.findViewById(R.id.contact_name);
            textContactNumber = itemView.findViewById(R.id.contact_number);
            circleImage = itemView.findViewById(R.id.contact_image);
            checkBox = itemView.findViewById(R.id.checkbox);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_contacts, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.textContactName.setText(contactsArrayList.get(position).name);
        holder.textContactNumber.setText(contactsArrayList.get(position).contactNumber);
        // The first character of the name becomes the avatar letter, so the name must not be
        // empty.
        holder.circleImage.setText(contactsArrayList.get(position).name.substring(0, 1));
        // Colors repeat every nine rows: position 10 gives 10 % 9 = 1, the second pair.
        holder.circleImage.setTextColor(Color.parseColor(colorsText[position % 9]));
        holder.checkBox.setChecked(contactsArrayList.get(position).isSelected());
        // A new oval drawable on each bind lets every row hold its own fill color.
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.OVAL);

        shape.setColor(Color.parseColor(colors[position % 9]));

        holder.circleImage.setBackground(shape);
        // The tap flips the item's flag and redraws every row, so the check boxes match the stored
        // state.
        holder.checkBox.setOnClickListener(v -> {
            contactsArrayList.get(position).setSelected(!contactsArrayList.get(position).isSelected);
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        return contactsArrayList.size();
    }
}
