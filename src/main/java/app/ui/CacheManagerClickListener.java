/*
 * Handles clicks on the cache-manager screen: type 0 acts as back navigation, and any other type
 * asks the user to confirm removal of the ticked cache categories. The confirm path checks that at
 * least one of three check boxes is ticked, sums the fragment's stored sizes for the ticked ones,
 * and shows a yes/no dialog quoting that total; the positive-button listener handles what happens
 * next.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import com.jalreza.trdog.expansion.ExpansionKt;
import com.jalreza.trdog.R;
import com.jalreza.trdog.ui.app.CacheManagerFragment;

import app.databinding.LoginFormBinding;
import app.map.MapImageUtils;
import androidx.appcompat.app.AlertDialog;
import kotlin.jvm.internal.Intrinsics;
import androidx.fragment.app.FragmentActivity;

import java.util.Arrays;

public final class CacheManagerClickListener implements View.OnClickListener {
   /**
    * Set at construction; 0 means back, and every other value runs the confirm path.
    */
   public final int type;
   public final CacheManagerFragment fragment;

   public CacheManagerClickListener(CacheManagerFragment fragment, int type) {
      this.type = type;
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      int type = this.type;
      CacheManagerFragment cacheFragment = this.fragment;
      if (type == 0) {
         FragmentActivity activity = cacheFragment.getActivity();
         if (activity != null) {
            activity.onBackPressed();
         }
         return;
      }

      // The binding is read afresh before each use; a null binding throws the
      // uninitialized-property exception, so this must only run while the fragment's view binding
      // is set.
      LoginFormBinding binding = cacheFragment.binding;
      if (binding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         throw null;
      }

      // At least one cache type has to be selected.
      if (!((CheckBox)binding.thirdCheckBox).isChecked()) {
         binding = cacheFragment.binding;
         if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
         }

         if (!((CheckBox)binding.firstCheckBox).isChecked()) {
            binding = cacheFragment.binding;
            if (binding == null) {
               Intrinsics.throwUninitializedPropertyAccessException("binding");
               throw null;
            }

            if (!((CheckBox)binding.secondCheckBox).isChecked()) {
               // Shown only when none of the three boxes is ticked, and no dialog follows.
               ExpansionKt.showToast(cacheFragment, R.string.please_select_the_cache_file_that_needs_to_be_removed);
               return;
            }
         }
      }

      binding = cacheFragment.binding;
      if (binding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         throw null;
      }

      // Example: with third and second ticked, audioCacheSize 1024 and mapCacheSize 2048, and
      // first unticked, totalSize is 0 + 1024 + 2048 = 3072; kmlCacheSize is skipped.
      long totalSize;
      if (((CheckBox)binding.thirdCheckBox).isChecked()) {
         totalSize = cacheFragment.audioCacheSize;
      } else {
         totalSize = 0L;
      }

      binding = cacheFragment.binding;
      if (binding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         throw null;
      }

      if (((CheckBox)binding.firstCheckBox).isChecked()) {
         totalSize += cacheFragment.kmlCacheSize;
      }

      binding = cacheFragment.binding;
      if (binding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         throw null;
      }

      if (((CheckBox)binding.secondCheckBox).isChecked()) {
         totalSize += cacheFragment.mapCacheSize;
      }

      // With no context, nothing is shown and the click has no effect.
      Context context = cacheFragment.getContext();
      if (context != null) {
         AlertDialog.Builder builder = new AlertDialog.Builder(context);
         builder.setTitle(R.string.hint);
         String template = cacheFragment.getString(R.string.cache_statistics_reminder);
         template.getClass();
         // The template receives exactly one argument: the total, formatted by
         // MapImageUtils.formatByteSize with 2 as its first argument.
         String message = String.format(template, Arrays.copyOf(new Object[]{MapImageUtils.formatByteSize(2, totalSize)}, 1));
         builder.setMessage(message);
         builder.setNegativeButton(R.string.no, new DialogDismissListener(3));
         builder.setPositiveButton(R.string.yes, new DialogClickListener(cacheFragment, 0));
         builder.show();
      }
   }
}
