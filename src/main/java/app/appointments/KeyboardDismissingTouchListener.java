/*
 * Scroll listener for a KeyboardDismissingRecyclerView. On every scroll-state change it reads the
 * view's input method manager and can hide the keyboard from that view's window.
 */
package app.appointments;

import androidx.recyclerview.widget.RecyclerView;

import com.lantarel.CitasClient.utils.KeyboardDismissingRecyclerView;

/**
 * Hides the soft keyboard as soon as the user starts dragging the list.
 */
public final class KeyboardDismissingTouchListener extends RecyclerView.OnScrollListener {
    private final KeyboardDismissingRecyclerView recyclerView;

    public KeyboardDismissingTouchListener(KeyboardDismissingRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public void onScrollStateChanged(RecyclerView view, int newState) {
        super.onScrollStateChanged(view, newState);
        var imm = recyclerView.getInputMethodManager();
        // Only the start of a finger drag acts. Settling or idle states, a missing manager, or no
        // field taking input all leave the keyboard as it is.
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING && imm != null && imm.isAcceptingText()) {
            imm.hideSoftInputFromWindow(recyclerView.getWindowToken(), 0);
        }
    }
}
