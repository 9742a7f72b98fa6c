/*
 * Holds the views of one dog card page as fields the constructor sets once. These are the close
 * and navigate buttons, the Bluetooth state icon, the dog's picture and name, the distance,
 * altitude, speed, time and stay-time texts, and the track icon. getRoot returns the private
 * rootView, which is passed apart from the public root field.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for item_collar_info_pager, one page of the dog cards under the home map. DogInfoAdapter
 * looks the views up and hands them in.
 */
public final class ItemCollarInfoPagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView actionClose;

  @NonNull
  public final ImageView actionNavi;

  @NonNull
  public final ImageView bleStateView;

  @NonNull
  public final TextView distanceView;

  @NonNull
  public final TextView dogAltitudeView;

  @NonNull
  public final AppCompatImageView dogImageView;

  @NonNull
  public final TextView dogNameView;

  @NonNull
  public final TextView movingDistanceView;

  @NonNull
  public final TextView phoneAltitudeView;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView sortTextView;

  /**
   * An android.widget.Space takes room in the layout but draws nothing, so it has no content to
   * set.
   */
  @NonNull
  public final Space space;

  @NonNull
  public final TextView speedView;

  @NonNull
  public final TextView stayTimeText;

  @NonNull
  public final TextView timeView;

  @NonNull
  public final ImageView trackImageView;

  /**
   * Nine arguments are TextView and four are typed ImageView. A swap such as dogAltitudeView with
   * phoneAltitudeView compiles, and then the phone's altitude shows as the dog's.
   */
  public ItemCollarInfoPagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView actionClose, @NonNull ImageView actionNavi,
      @NonNull ImageView bleStateView, @NonNull TextView distanceView,
      @NonNull TextView dogAltitudeView, @NonNull AppCompatImageView dogImageView,
      @NonNull TextView dogNameView, @NonNull TextView movingDistanceView,
      @NonNull TextView phoneAltitudeView, @NonNull ConstraintLayout root,
      @NonNull TextView sortTextView, @NonNull Space space, @NonNull TextView speedView,
      @NonNull TextView stayTimeText, @NonNull TextView timeView,
      @NonNull ImageView trackImageView) {
    this.rootView = rootView;
    this.actionClose = actionClose;
    this.actionNavi = actionNavi;
    this.bleStateView = bleStateView;
    this.distanceView = distanceView;
    this.dogAltitudeView = dogAltitudeView;
    this.dogImageView = dogImageView;
    this.dogNameView = dogNameView;
    this.movingDistanceView = movingDistanceView;
    this.phoneAltitudeView = phoneAltitudeView;
    this.root = root;
    this.sortTextView = sortTextView;
    this.space = space;
    this.speedView = speedView;
    this.stayTimeText = stayTimeText;
    this.timeView = timeView;
    this.trackImageView = trackImageView;
  }

  /**
   * Returns rootView, not root. Both are ConstraintLayout fields set from separate arguments, and
   * this class never relates them.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
