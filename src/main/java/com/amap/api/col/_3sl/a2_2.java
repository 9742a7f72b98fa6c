/*
 * Serves as the ServiceConnection for an e2_2 owner. On connect it wraps the binder in a Messenger
 * stored in owner.p and sets the owner's h and x flags; on disconnect it clears p and h.
 */
package com.amap.api.col._3sl;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Messenger;

public final class a2_2
  implements ServiceConnection
{
  public final e2_2 a;

  public a2_2(e2_2 owner)
  {
    this.a = owner;
  }

  @Override
  public final void onServiceConnected(ComponentName name, IBinder binder)
  {
    e2_2 owner = this.a;

    try
    {
      owner.p = new Messenger(binder);
      owner.h = true;
      owner.x = true;
    }
    catch (Throwable e)
    {
      // Any throwable during connect is passed to c_2.a with two tag strings and is not rethrown.
      com.autonavi.aps.amapapi.utils.c_2.a(e, "ALManager", "onServiceConnected");
    }
  }

  @Override
  public final void onServiceDisconnected(ComponentName name)
  {
    e2_2 owner = this.a;
    owner.p = null;
    // x is left as it is on disconnect.
    owner.h = false;
  }
}
