/*
 * Binds the item_tweets layout, a CardView root holding a LinearLayout, four TextViews and a
 * CircleImageView. Inflation and direct binding both go through bind, which resolves each child by
 * id and throws if one is missing. The holder is therefore created only when all six children were
 * found.
 */
package com.telvavel.ublood.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvavel.ublood.activity.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemTweetsBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout lList;

  @NonNull
  public final TextView nameHashTag;

  @NonNull
  public final TextView textContent;

  @NonNull
  public final TextView textDate;

  @NonNull
  public final TextView tweetName;

  @NonNull
  public final CircleImageView tweetsImage;

  /**
   * Only bind calls this, after each view has been looked up and checked.
   */
  private ItemTweetsBinding(@NonNull CardView rootView, @NonNull LinearLayout lList,
      @NonNull TextView nameHashTag, @NonNull TextView textContent, @NonNull TextView textDate,
      @NonNull TextView tweetName, @NonNull CircleImageView tweetsImage) {
    this.rootView = rootView;
    this.lList = lList;
    this.nameHashTag = nameHashTag;
    this.textContent = textContent;
    this.textDate = textDate;
    this.tweetName = tweetName;
    this.tweetsImage = tweetsImage;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTweetsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is created without container layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTweetsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only for layout params; the separate addView call does
    // the attaching, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_tweets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTweetsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first miss. With tweet_name and tweets_image both
    // absent, the break leaves id equal to R.id.tweet_name, and that is the name reported.
    missingId: {
      id = R.id.lList;
      LinearLayout lList = ViewBindings.findChildViewById(rootView, id);
      if (lList == null) {
        break missingId;
      }

      id = R.id.nameHashTag;
      TextView nameHashTag = ViewBindings.findChildViewById(rootView, id);
      if (nameHashTag == null) {
        break missingId;
      }

      id = R.id.textContent;
      TextView textContent = ViewBindings.findChildViewById(rootView, id);
      if (textContent == null) {
        break missingId;
      }

      id = R.id.textDate;
      TextView textDate = ViewBindings.findChildViewById(rootView, id);
      if (textDate == null) {
        break missingId;
      }

      id = R.id.tweet_name;
      TextView tweetName = ViewBindings.findChildViewById(rootView, id);
      if (tweetName == null) {
        break missingId;
      }

      id = R.id.tweets_image;
      CircleImageView tweetsImage = ViewBindings.findChildViewById(rootView, id);
      if (tweetsImage == null) {
        break missingId;
      }

      // Casting the root requires item_tweets to have a CardView at its top level.
      return new ItemTweetsBinding((CardView) rootView, lList, nameHashTag, textContent, textDate,
          tweetName, tweetsImage);
    }
    // getResourceName converts the leftover id into its resource name for the NullPointerException
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
