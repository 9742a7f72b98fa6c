/*
 * Delivers a saved fragment result to b once the lifecycle reaches ON_START. On an ON_START where
 * a Bundle is stored in the manager's mResults under key a, it passes the Bundle and key to b and
 * then deletes the entry, so that stored value goes out only once. On ON_DESTROY it detaches
 * itself from lifecycle c and drops the key's mResultListeners entry.
 */
package androidx.fragment.app;

import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.Map;

public final class z0
  implements LifecycleEventObserver
{
  public final FragmentManager d;
  public final String a;
  public final n1_2 b;
  public final Lifecycle c;
  
  public z0(FragmentManager paramFragmentManager, String paramString, n1_2 paramListener, Lifecycle paramLifecycle)
  {
    this.d = paramFragmentManager;
    this.a = paramString;
    this.b = paramListener;
    this.c = paramLifecycle;
  }
  
  @Override
  public final void onStateChanged(LifecycleOwner paramLifecycleOwner, Lifecycle.Event paramEvent)
  {
    FragmentManager fragmentManager = this.d;
    Map results = fragmentManager.mResults;
    Lifecycle.Event localEvent = Lifecycle.Event.ON_START;
    String str = this.a;
    if (paramEvent == localEvent)
    {
      Bundle result = (Bundle)results.get(str);
      // With nothing stored yet, nothing happens, and a later ON_START checks again.
      if (result != null)
      {
        this.b.e(result, str);
        results.remove(str);
        if (FragmentManager.isLoggingEnabled(2)) {
          Log.v("FragmentManager", "Clearing fragment result with key ".concat(str));
        }
      }
    }
    if (paramEvent == Lifecycle.Event.ON_DESTROY)
    {
      this.c.removeObserver(this);
      fragmentManager.mResultListeners.remove(str);
    }
  }
}
