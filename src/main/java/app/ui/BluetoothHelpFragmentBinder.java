/*
 * Turns an inflated view tree into a LargeImageBinding by looking up four required child views by
 * id, and fails fast when one is absent. INSTANCE is one shared function object that callers pass
 * wherever a one-argument function from View to binding is expected.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.jalreza.trdog.R;
import com.shizhefei.view.largeimage.LargeImageView;

import app.databinding.LargeImageBinding;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

// Binds an inflated fragment_bluetooth_help layout to its binding.
public final class BluetoothHelpFragmentBinder extends FunctionReferenceImpl implements Function1 {
   /**
    * invoke reads no fields, so this single instance serves every call.
    */
   public static final BluetoothHelpFragmentBinder INSTANCE;

   static {
      INSTANCE = new BluetoothHelpFragmentBinder(1, LargeImageBinding.class, "bind", "bind(Landroid/view/View;)Lcom/jalreza/trdog/databinding/FragmentBluetoothHelpBinding;", 0);
   }

   @Override
   public final Object invoke(Object argument) {
      LargeImageBinding binding;
      // Each lookup sets missingId first, so the throw below names the first view not found; the
      // break after all four lookups succeed is the only exit from this block that skips the
      // throw.
      label33: {
         View view = (View)argument;
         view.getClass();
         int missingId = R.id.helpText;
         TextView helpText = (TextView)ViewBindings.findChildViewById(view, R.id.helpText);
         if (helpText != null) {
            missingId = R.id.largeImageView;
            LargeImageView largeImageView = (LargeImageView)ViewBindings.findChildViewById(view, R.id.largeImageView);
            if (largeImageView != null) {
               // The root itself is cast, so a root of another type throws ClassCastException
               // instead of the missing-view error.
               ConstraintLayout layout = (ConstraintLayout)view;
               missingId = R.id.title;
               // The title must be present, but it is not stored in the binding.
               if ((TextView)ViewBindings.findChildViewById(view, R.id.title) != null) {
                  missingId = R.id.toolbar;
                  Toolbar toolbar = (Toolbar)ViewBindings.findChildViewById(view, R.id.toolbar);
                  if (toolbar != null) {
                     LargeImageBinding created = new LargeImageBinding(helpText, largeImageView, layout, toolbar);
                     binding = created;
                     break label33;
                  }
               }
            }
         }

         throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
      }

      return binding;
   }

   public BluetoothHelpFragmentBinder(int arity, Class owner, String name, String signature, int flags) {
      super(arity, owner, name, signature, flags);
   }
}
