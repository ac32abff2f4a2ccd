package views;

import android.view.View;
import android.view.ViewGroup;

/**
 * View lookup used by the hand-written view bindings: the view with the given id among the root's
 * children, searched child by child; null when the root holds none.
 */
public final class ViewBinder {
    private ViewBinder() {
    }

    public static <T extends View> T findChildViewById(View rootView, int id) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup rootViewGroup = (ViewGroup) rootView;
        int childCount = rootViewGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            T view = rootViewGroup.getChildAt(i).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }
}
