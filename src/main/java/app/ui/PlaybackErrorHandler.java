/*
 * Coroutine context element registered under CoroutineExceptionHandler.Key, so a coroutine
 * launched with it in its context sends uncaught failures to handleException. The constructor used
 * fixes the reaction: a RecordListFragment has its loading hidden and a failure toast shown, while
 * a Function1 is called with -1.
 */
package app.ui;

import com.jalreza.trdog.R;
import com.jalreza.trdog.ui.app.RecordListFragment;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineExceptionHandler;

public final class PlaybackErrorHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {

	public final int type;
	public final Object target;


	public PlaybackErrorHandler(RecordListFragment recordListFragment) {

		super(CoroutineExceptionHandler.Key);
		this.type = 0;
		this.target = recordListFragment;
	}
	public PlaybackErrorHandler(Function1 function1) {

		super(CoroutineExceptionHandler.Key);
		this.type = 1;
		this.target = function1;
	}
	@Override
	public final void handleException(CoroutineContext context, Throwable th) {
		switch (this.type) {
			case 0:
				com.jalreza.trdog.expansion.ExpansionKt.myLog(new Object[]{"downloadRecord launch error:" + th});
				RecordListFragment fragment = (RecordListFragment) this.target;
				fragment.hideLoading();


				// shareOnLoad chooses the share or the play failure message, so it must still
				// describe the action that started the failed download.
				com.jalreza.trdog.expansion.ExpansionKt.showToast(fragment, fragment.shareOnLoad? R.string.failed_to_share_audio: R.string.failed_to_play_audio);
				break;
			default:
				// The callback gets -1 boxed as an Integer; the exception itself is only logged.
				com.jalreza.trdog.expansion.ExpansionKt.myLog(new Object[]{"launch error:" + th});
				((Function1) this.target).invoke(-1);
				break;
		}
	}
}
