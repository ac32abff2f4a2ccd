/*
 * Adapts a function object to TabBar.OnItemListener and exposes it as the function delegate, so
 * two adapters are equal and hash alike whenever they wrap the same callback.
 */
package app.callbacks;

import com.lantarel.CitasClient.activitys.BaseTabBarActivity;

import functions.Function0;
import runtime.FunctionAdapter;
import runtime.Intrinsics;
import widget.TabBar;

public final class TabBarItemListener implements TabBar.OnItemListener, FunctionAdapter {
    public final Function0 callback;

    public TabBarItemListener(BaseTabBarActivity.FalseProvider falseProvider) {
        callback = falseProvider;
    }

    @Override
    public final boolean equals(Object obj) {
        // The other object must be both an item listener and a FunctionAdapter; only then are the
        // two delegates compared.
        return obj instanceof TabBar.OnItemListener && obj instanceof FunctionAdapter
                ? Intrinsics.areEqual(callback, ((FunctionAdapter) obj).getFunctionDelegate())
                : false;
    }

    @Override
    public final Function0 getFunctionDelegate() {
        return callback;
    }

    @Override
    public final int hashCode() {
        return callback.hashCode();
    }
}
