/*
 * Declares one callback that receives the chosen blood group as text.
 */
package com.telvavel.ublood.activity;

public interface BloodGroupItemClickListener {
    void onBloodGroupSelected(String bloodGroup);

}
