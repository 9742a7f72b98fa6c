package app.ui;

import com.bumptech.glide.e_2;

import coroutinecontext.AbstractExceptionHandler;
import coroutinecontext.ContextKey;
import kb.CoroutineExceptionHandler;

/**
 * Every uncaught coroutine exception goes to e_2.K as one string. handleException itself never
 * rethrows.
 */
public final class LaunchErrorHandler extends AbstractExceptionHandler implements CoroutineExceptionHandler {
   @Override
   public final void handleException(Throwable exception) {
      e_2.K(new Object[]{"launch error:" + exception});
   }

   public LaunchErrorHandler(ContextKey key) {
      super(key);
   }
}
