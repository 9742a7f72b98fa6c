/*
 * Supplies one piece of an activity's ViewModel plumbing each time it is invoked: kind 0 returns
 * the activity's default ViewModel factory, kind 1 its ViewModelStore, and any other kind its
 * default creation extras, each read from the activity at call time.
 */
package app.dog;

import com.jalreza.trdog.MainActivity;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class ActivityViewModelSource extends Lambda implements Function0 {
    public final int kind;
    public final MainActivity activity;

    public ActivityViewModelSource(MainActivity activity, int kind) {
        super(0);
        this.kind = kind;
        this.activity = activity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.kind;

        switch (i) {
            case 0:
                return this.activity.getDefaultViewModelProviderFactory();
            case 1:
                return this.activity.getViewModelStore();
            default:
                return this.activity.getDefaultViewModelCreationExtras();
        }

    }
}
