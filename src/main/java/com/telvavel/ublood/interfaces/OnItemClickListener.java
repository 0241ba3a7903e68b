/*
 * Callback contract that reports a click on a list item by its position.
 */
package com.telvavel.ublood.interfaces;

public interface OnItemClickListener {
  public void onItemClick(int position);

}
