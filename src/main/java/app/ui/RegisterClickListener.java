/*
 * Handles two clicks on the registration screen, chosen by type: 0 goes back through the
 * activity's back-press dispatcher, and any other value flips the agreement indicator. The
 * indicator keeps its state in the image view's selected flag and swaps the drawable to match, so
 * the flag and the icon must always change together.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;

import com.jalreza.trdog.R;
import com.jalreza.trdog.ui.app.RegisterFragment;

import app.databinding.LoginFormBinding;
import kotlin.jvm.internal.Intrinsics;
import androidx.fragment.app.FragmentActivity;
import androidx.activity.OnBackPressedDispatcher;

public final class RegisterClickListener implements View.OnClickListener {
   public final int type;
   public final RegisterFragment fragment;

   public RegisterClickListener(RegisterFragment fragment, int type) {
      this.type = type;
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      RegisterFragment registerFragment = this.fragment;
      // Selected becomes unselected with the empty radio icon; otherwise it becomes selected with
      // the check-circle icon. Each branch returns after updating both.
      if (this.type != 0) {
         // Toggles the agreement check mark.
         LoginFormBinding binding = registerFragment.binding;
         // A null binding throws the uninitialized-property exception, so this click only works
         // while the fragment's view exists.
         if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
         }

         if (((ImageView)binding.footerView).isSelected()) {
            binding = registerFragment.binding;
            if (binding == null) {
               Intrinsics.throwUninitializedPropertyAccessException("binding");
               throw null;
            }

            ((ImageView)binding.footerView).setSelected(false);

            binding = registerFragment.binding;
            if (binding == null) {
               Intrinsics.throwUninitializedPropertyAccessException("binding");
               throw null;
            }

            ((ImageView)binding.footerView).setImageResource(R.drawable.ic_baseline_radio_button_unchecked_24);
            return;
         }

         binding = registerFragment.binding;
         if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
         }

         ((ImageView)binding.footerView).setSelected(true);

         binding = registerFragment.binding;
         if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
         }

         ((ImageView)binding.footerView).setImageResource(R.drawable.ic_baseline_check_circle_24);
         return;
      }

      // A detached fragment has no activity, so the back request is skipped without error.
      FragmentActivity activity = registerFragment.getActivity();
      if (activity != null) {
         OnBackPressedDispatcher dispatcher = activity.getOnBackPressedDispatcher();
         if (dispatcher != null) {
            dispatcher.onBackPressed();
         }
      }
   }
}
