/*
 * Drives two integer animations that move the start and end of one shared BoundsState around a
 * center point, played back to back inside an AnimatorSet. animateTo stores the center, radius and
 * direction, and rebuilds the set only when one of them changed. Each child's update callback goes
 * through applyValue, which writes the value into the shared state and passes that same object to
 * the listener. setProgress scrubs the children by hand, giving the first child its full time
 * before the second gets any. Call withDuration before animateTo for a new duration to reach the
 * children, because their durations are fixed at rebuild time.
 */
package animation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;

import animation.source.AnimationSource;
import animation.state.BoundsState;

public class SequentialAnimator extends BaseAnimator<AnimatorSet> {

    /**
     * Last inputs given to animateTo, which isChanged compares against. They start at 0 and false,
     * so a first call with exactly those values builds no set.
     */
    int centerX, centerY, radius;
    boolean reverse;

    /**
     * One state object shared by both child animators and handed to the listener on every frame,
     * so the listener always reads the latest start and end together.
     */
    private BoundsState state = new BoundsState();
    /**
     * Set to centerX minus radius and centerX plus radius on each rebuild, and used to seed the
     * state.
     */
    int startValue, endValue;

    public SequentialAnimator(AnimationSource.UpdateListener listener) {
        super(listener);
    }

    /**
     * animator2 tells which child fired. Normally the first child moves the start and the second
     * moves the end. With reverse the roles swap, so the first child moves the end.
     */
    private void applyValue(BoundsState state, ValueAnimator valueAnimator, boolean animator2) {
        final int value = (int) valueAnimator.getAnimatedValue();
        if (reverse) {
            if (!animator2)
                state.setEnd(value);
            else
                state.setStart(value);
        } else {
            if (!animator2)
                state.setStart(value);
            else
                state.setEnd(value);
        }
        if (listener != null)
            listener.onUpdate(state);
    }

    @Override
    public AnimatorSet createAnimatorSet() {
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        return animatorSet;
    }

    /**
     * Example: centerX 100, centerY 200 and radius 20 give start (80, 180) and end (120, 220).
     * With reverse they swap to start (120, 220) and end (80, 180).
     */
    Bounds computeBounds(boolean reverse) {
        int startXVal, startYVal, endXVal, endYVal;
        if (reverse) {
            startXVal = centerX + radius;
            startYVal = centerY + radius;
            endXVal = centerX - radius;
            endYVal = centerY - radius;

        } else {
            startXVal = centerX - radius;
            startYVal = centerY - radius;
            endXVal = centerX + radius;
            endYVal = centerY + radius;
        }
        return new Bounds(startXVal, startYVal, endXVal, endYVal);
    }

    /**
     * Builds one child that runs from start to end over duration and feeds every frame through
     * applyValue, with the given state and role flag.
     */
    ValueAnimator createValueAnimator(int start, int end, long duration, boolean animator2, BoundsState state) {
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                applyValue(state, animation, animator2);
            }
        });
        return animator;
    }

    public SequentialAnimator withDuration(long duration) {
        super.setDuration(duration);
        return this;
    }

    /**
     * Duration is not compared, so changing only the duration does not rebuild the set.
     */
    boolean isChanged(int centerX, int centerY, int radius, boolean reverse) {
        if (this.centerX != centerX)
            return true;
        if (this.centerY != centerY)
            return true;
        if (this.radius != radius)
            return true;
        if (this.reverse != reverse)
            return true;
        return false;
    }

    @Override
    public SequentialAnimator setProgress(float progress) {
        if (set == null)
            return this;

        // Example: duration 400 with two children of 200 and progress 0.75 gives play 300. The
        // first child gets 200, leaving 100 for the second. Each child takes at most its own
        // duration and the rest carries over to the next.
        long play = (long) (progress * duration);

        for (Animator animator : set.getChildAnimations()) {
            ValueAnimator valueAnimator = (ValueAnimator) animator;
            long duration = valueAnimator.getDuration();

            if (play <= duration)
                duration = play;

            valueAnimator.setCurrentPlayTime(duration);
            play -= duration;
        }
        return this;
    }

    public SequentialAnimator animateTo(int centerX, int centerY, int radius, boolean reverse) {

        // Unchanged input keeps the existing set and its current play times as they are.
        if (isChanged(centerX, centerY, radius, reverse)) {
            set = createAnimatorSet();

            this.centerX = centerX;
            this.centerY = centerY;
            this.radius = radius;
            this.reverse = reverse;

            startValue = centerX - radius;
            endValue = centerX + radius;

            // Seeds both edges before any frame, so the first listener update already sees both
            // values set.
            state.setStart(startValue);
            state.setEnd(endValue);

            Bounds bounds = computeBounds(reverse);

            // Integer division: duration 401 gives two children of 200, so together they cover
            // 400.
            long halfDuration = duration / 2;

            // The first child runs from bounds.startX to bounds.startY and the second from
            // bounds.endX to bounds.endY. With the computeBounds example that is 80 to 180, then
            // 120 to 220.
            ValueAnimator animator1 = createValueAnimator(bounds.startX, bounds.startY, halfDuration, false, state);
            ValueAnimator animator2 = createValueAnimator(bounds.endX, bounds.endY, halfDuration, true, state);

            // The second child starts only after the first ends, which matches the carry-over in
            // setProgress.
            set.playSequentially(animator1, animator2);
        }
        return this;
    }


    /**
     * Fixed pair of corners produced by computeBounds and read once by animateTo.
     */
    class Bounds {
        final int startX, startY, endX, endY;

        Bounds(int startX, int startY, int endX, int endY) {
            this.startX = startX;
            this.startY = startY;
            this.endX = endX;
            this.endY = endY;
        }
    }
}
