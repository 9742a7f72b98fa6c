/*
 * Cancels pending input events on the fragment's view whenever the lifecycle reports ON_STOP,
 * skipping a null view; every other event is ignored.
 */
package androidx.fragment.app;

import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class z_2
  implements LifecycleEventObserver
{
  public final Fragment a;
  
  public z_2(Fragment paramFragment)
  {
    this.a = paramFragment;
  }
  
  @Override
  public final void onStateChanged(LifecycleOwner paramLifecycleOwner, Lifecycle.Event paramEvent)
  {
    if (paramEvent == Lifecycle.Event.ON_STOP)
    {
      View view = this.a.mView;
      if (view != null) {
        view.cancelPendingInputEvents();
      }
    }
  }
}
