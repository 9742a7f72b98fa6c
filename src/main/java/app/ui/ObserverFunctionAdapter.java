/*
 * Adapts a Kotlin Function1 to the Observer interface. onChanged forwards each value to the
 * wrapped function, and getFunctionDelegate exposes that function so equals and hashCode can
 * compare adapters by what they wrap. Every branch of every method does the same thing, so the
 * stored action number changes no behaviour.
 */
package app.ui;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.Function;

public final class ObserverFunctionAdapter implements Observer, FunctionAdapter {
    public final int action;
    /**
     * The constructor does not check this for null; a null function makes equals, hashCode and
     * onChanged throw NullPointerException.
     */
    public final Function1 function;

    @Override
    public final boolean equals(Object obj) {
        switch (this.action) {
            case 0:
                // Equality ignores action and class. Any object that is both an Observer and a
                // FunctionAdapter, and whose delegate equals this function, counts as equal. So
                // two adapters with different action numbers around one function are equal, and a
                // collection that relies on equals treats them as one observer.
                return (obj instanceof Observer) && (obj instanceof FunctionAdapter) && this.function.equals(((FunctionAdapter) obj).getFunctionDelegate());
            case 1:
                return (obj instanceof Observer) && (obj instanceof FunctionAdapter) && this.function.equals(((FunctionAdapter) obj).getFunctionDelegate());
            case 2:
                return (obj instanceof Observer) && (obj instanceof FunctionAdapter) && this.function.equals(((FunctionAdapter) obj).getFunctionDelegate());
            case 3:
                return (obj instanceof Observer) && (obj instanceof FunctionAdapter) && this.function.equals(((FunctionAdapter) obj).getFunctionDelegate());
            case 4:
                return (obj instanceof Observer) && (obj instanceof FunctionAdapter) && this.function.equals(((FunctionAdapter) obj).getFunctionDelegate());
            default:
                return (obj instanceof Observer) && (obj instanceof FunctionAdapter) && this.function.equals(((FunctionAdapter) obj).getFunctionDelegate());
        }
    }

    @Override
    public final Function getFunctionDelegate() {
        switch (this.action) {
            case 0:
                return this.function;
            case 1:
                return this.function;
            case 2:
                return this.function;
            case 3:
                return this.function;
            case 4:
                return this.function;
            default:
                return this.function;
        }
    }

    @Override
    public final int hashCode() {
        switch (this.action) {
            case 0:
                // Hashing only the function keeps hashCode consistent with equals, which also
                // looks only at the function.
                return this.function.hashCode();
            case 1:
                return this.function.hashCode();
            case 2:
                return this.function.hashCode();
            case 3:
                return this.function.hashCode();
            case 4:
                return this.function.hashCode();
            default:
                return this.function.hashCode();
        }
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.action) {
            case 0:
                // The value goes to the function unchanged, null included; the function's return
                // value is discarded.
                this.function.invoke(obj);
                return;
            case 1:
                this.function.invoke(obj);
                return;
            case 2:
                this.function.invoke(obj);
                return;
            case 3:
                this.function.invoke(obj);
                return;
            case 4:
                this.function.invoke(obj);
                return;
            default:
                this.function.invoke(obj);
                return;
        }
    }

    /**
     * The function is stored as given, so equality follows whatever equals the function itself
     * defines.
     */
    public ObserverFunctionAdapter(Function1 function1, int i) {
        this.action = i;
        this.function = function1;
    }
}
