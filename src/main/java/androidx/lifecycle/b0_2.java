/*
 * Takes the pending value and resets it to NOT_SET under mDataLock, then calls setValue outside
 * the lock.
 */
package androidx.lifecycle;

public final class b0_2
  implements Runnable
{
  public final LiveData a;
  
  public b0_2(LiveData paramLiveData)
  {
    this.a = paramLiveData;
  }
  
  @Override
  public final void run()
  {
    Object pendingData;
    synchronized (this.a.mDataLock)
    {
      pendingData = this.a.mPendingData;
      this.a.mPendingData = LiveData.NOT_SET;
    }
    this.a.setValue(pendingData);
  }
}
