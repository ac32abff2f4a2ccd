package app.swipe;

import android.view.View;

import accessibility.ViewCommand;

import com.google.android.material.behavior.SwipeDismissBehavior;

import compat.ViewHelper;

/**
 * Command that dismisses a view through its {@link SwipeDismissBehavior SwipeDismissBehavior}.
 */
public final class SwipeDismissCallback implements ViewCommand {

  public final SwipeDismissBehavior swipeBehavior;

  public SwipeDismissCallback(SwipeDismissBehavior swipeBehavior) {
    this.swipeBehavior = swipeBehavior;
  }

  /**
   * Moves the view out by its width and hides it if the behavior allows dismissing it.
   */
  @Override
  public final boolean perform(View viewFormal) {
    if (this.swipeBehavior.s(viewFormal)) {
      // Direction 1 is View.LAYOUT_DIRECTION_RTL.
      boolean isRtl = ViewHelper.Api17Impl.getLayoutDirection(viewFormal) == 1;
      int dir = swipeBehavior.d;
      // Start and end swap under RTL. Start-to-end in RTL and end-to-start in LTR both move the
      // view left, hence the negative offset.
      boolean isDismissToEnd = (dir == SwipeDismissBehavior.SWIPE_DIRECTION_START_TO_END && isRtl)
              || (dir == SwipeDismissBehavior.SWIPE_DIRECTION_END_TO_START && !isRtl);

      int parentWidth = viewFormal.getWidth();
      // Shifts by the view's own width, e.g. 300 px wide moves 300 px. Alpha 0 then hides it.
      viewFormal.offsetLeftAndRight(isDismissToEnd ? -parentWidth : parentWidth);
      viewFormal.setAlpha(0F);
      swipeBehavior.getClass();
      return true;
    }
    // The view is left untouched when the behavior refuses the dismissal.
    return false;
  }
}
