/*
 * Adapts an a1_2 function to Observer: onChanged calls invoke with each new value. equals and
 * hashCode delegate to the wrapped function, so two wrappers around equal functions compare equal.
 */
package androidx.lifecycle;

import kotlin.Function;
import kotlin.jvm.internal.FunctionAdapter;

public final class b1_2
  implements Observer, FunctionAdapter
{
  public final a1_2 a;
  
  public b1_2(a1_2 paramFunction)
  {
    this.a = paramFunction;
  }
  
  @Override
  public final boolean equals(Object paramObject)
  {
    // Only an object that is both an Observer and a FunctionAdapter can be equal.
    if (((paramObject instanceof Observer)) && ((paramObject instanceof FunctionAdapter)))
    {
      Function functionDelegate = ((FunctionAdapter)paramObject).getFunctionDelegate();
      return this.a.equals(functionDelegate);
    }
    return false;
  }
  
  @Override
  public final Function<?> getFunctionDelegate()
  {
    return this.a;
  }
  
  @Override
  public final int hashCode()
  {
    return this.a.hashCode();
  }
  
  @Override
  public final void onChanged(Object paramObject)
  {
    this.a.invoke(paramObject);
  }
}
