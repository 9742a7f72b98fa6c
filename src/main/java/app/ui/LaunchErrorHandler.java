/*
 * Coroutine exception handler that only logs an uncaught failure as "launch error:" followed by
 * the throwable's string form; it does nothing else with the error.
 */
package app.ui;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;
import com.jalreza.trdog.expansion.ExpansionKt;

public final class LaunchErrorHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
   @Override
   public final void handleException(CoroutineContext context, Throwable exception) {
      ExpansionKt.myLog(new Object[]{"launch error:" + exception});
   }

   public LaunchErrorHandler(CoroutineContext.Key key) {
      super(key);
   }
}
