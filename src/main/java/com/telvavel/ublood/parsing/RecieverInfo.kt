/*
 * Carries one request record as an immutable value that Android can pass between components in a
 * Parcel; all numeric-looking fields except coordinates are kept as strings.
 */
package com.telvavel.ublood.parsing

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the parceling code from the primary constructor, so new fields must be
 * constructor properties to survive transfer.
 */
@Parcelize
data class RecieverInfo(
    val requestId: String,
    val ubCode: String,
    val receiverUSaverCode: String,
    val uSaveCode: String,
    val userId: String,
    val contactName: String,
    val contactNumber: String,
    val bloodGroup: String,
    val serviceType: String,
    val units: String,
    val address: String,
    val latitude: Double,
    val longitude: Double,
    val profilePicUrl: String,
    val donorPic: String,
    val acceptedOn: String,
    val requireDate:String,
    val distance: String
) : Parcelable
