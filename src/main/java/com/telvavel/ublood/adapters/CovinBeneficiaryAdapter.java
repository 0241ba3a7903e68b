/*
 * Shows one expandable row per beneficiary, filled with name, birth year, gender and photo ID type
 * and number from each Beneficiaries entry. Rows are inflated from item_beneficiary. Each holder
 * caches its views once, so binding only copies fields in and wires a tap on the header. A tap on
 * the header toggles the details table and swaps the arrow icon, and that state is kept in the
 * views themselves. The list is held by reference, so the caller's changes show only after the
 * adapter is notified.
 */
package com.telvavel.ublood.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telvavel.ublood.activity.R;
import com.telvavel.ublood.parsing.Beneficiaries;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;

/**
 * RecyclerView adapter for beneficiary rows whose details table expands and collapses when tapped.
 */
public class CovinBeneficiaryAdapter extends RecyclerView.Adapter<CovinBeneficiaryAdapter.ViewHolder> {


    private final Context mContext;
    private final ArrayList<Beneficiaries> beneficiariesArrayList;

    public CovinBeneficiaryAdapter(Context context, ArrayList<Beneficiaries> list) {
        mContext = context;
        beneficiariesArrayList = list;
    }

    @NotNull
    @Override
    public ViewHolder onCreateViewHolder(@NotNull ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_beneficiary, viewGroup, false);
        return new ViewHolder(itemView);

    }

    @Override
    public void onBindViewHolder(@NotNull ViewHolder holder, int i) {
        // The position comes from RecyclerView and indexes straight into the list, so it must be
        // below getItemCount().
        Beneficiaries beneficiary = beneficiariesArrayList.get(i);
        holder.beneficiaryName.setText(beneficiary.name);
        holder.birthYear.setText(beneficiary.birthYear);
        holder.gender.setText(beneficiary.gender);
        holder.photoId.setText(beneficiary.photoIdType);
        holder.proofNumber.setText(beneficiary.photoIdNumber);

        // The listener is replaced on each bind so that it acts on this holder's own table and
        // arrow.
        holder.relExpand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only GONE counts as collapsed. From GONE the table shows with the expand_less
                // arrow; from VISIBLE or INVISIBLE it is hidden with expand_more.
                if (holder.tableLayout.getVisibility()==View.GONE)
                {
                    holder.tableLayout.setVisibility(View.VISIBLE);
                    holder.imageArrow.setImageResource(R.drawable.expand_less);
                }
                else
                {
                    holder.tableLayout.setVisibility(View.GONE);
                    holder.imageArrow.setImageResource(R.drawable.expand_more);
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        return beneficiariesArrayList.size();
    }



    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView beneficiaryName,dose1Status,dose2Status,birthYear,gender,photoId,proofNumber;
        public ImageView imageArrow;
        public RelativeLayout relExpand;
        public TableLayout tableLayout;

        /**
         * Looks up each child view once so binding never searches the layout again. Any id missing
         * from item_beneficiary leaves its field null.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            beneficiaryName = itemView.findViewById(R.id.beneficiary_name);
            dose1Status = itemView.findViewById(R.id.doseOneStatus);
            dose2Status = itemView.findViewById(R.id.doseTwoStatus);
            birthYear = itemView.findViewById(R.id.textDOB);
            gender = itemView.findViewById(R.id.textGender);
            photoId = itemView.findViewById(R.id.textProof);
            proofNumber = itemView.findViewById(R.id.textProofNum);
            relExpand = itemView.findViewById(R.id.relExpand);
            imageArrow = itemView.findViewById(R.id.arrow);
            tableLayout = itemView.findViewById(R.id.tableMore);



        }


    }
}
