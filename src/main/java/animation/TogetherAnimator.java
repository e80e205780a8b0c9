/*
 * Extends the two-edge animation with a size pulse, running four children at once in one
 * AnimatorSet with staggered start delays. Both edge children write start and end into a SizeState
 * through the parent's applyValue. Both size children write its size through onValueChanged, so
 * the listener receives that one object for every kind of update. setProgress scrubs each child by
 * subtracting that child's start delay from the shared play time.
 */
package animation;

import android.animation.ValueAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;

import animation.source.AnimationSource;
import animation.state.SizeState;

public class TogetherAnimator extends SequentialAnimator {

    /**
     * Passed where the parent expects a BoundsState, so it carries start and end as well as size.
     * The parent's private state is not touched by this class.
     */
    private SizeState state2 = new SizeState();

    public TogetherAnimator(AnimationSource.UpdateListener listener) {
        super(listener);
    }

    private ValueAnimator createIntAnimator(int start, int end, long duration) {
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                onValueChanged(animation);
            }
        });
        return animator;
    }

    /**
     * Only the size changes here; start and end keep whatever the edge children last wrote.
     */
    private void onValueChanged(ValueAnimator animation) {
        int v = (int) animation.getAnimatedValue();
        state2.setSize(v);
        if (listener != null)
            listener.onUpdate(state2);
    }

    @Override
    public SequentialAnimator animateTo(int centerX, int centerY, int radius, boolean reverse) {

        if (isChanged(centerX, centerY, radius, reverse)) {
            set = createAnimatorSet();

            this.centerX = centerX;
            this.centerY = centerY;
            this.radius = radius;
            this.reverse = reverse;

            // Size goes from twice the radius down to the radius and back again, so radius 20
            // gives 40, then 20, then 40.
            final int r1 = radius * 2;
            startValue = centerX - radius;
            endValue = centerX + radius;

            final SizeState state = state2;
            state.setStart(startValue);
            state.setEnd(endValue);
            state.setSize(r1);

            Bounds bounds = computeBounds(reverse);

            // With duration 1000: edge one runs 0 to 800, edge two runs 200 to 1000, size shrinks
            // from 0 to 500 and grows from 500 to 1000.
            long halfDuration = (long) (duration * 0.8);

            ValueAnimator animator1 = createValueAnimator(bounds.startX, bounds.startY, halfDuration, false, state);
            ValueAnimator animator2 = createValueAnimator(bounds.endX, bounds.endY, halfDuration, true, state);
            animator2.setStartDelay((long) (duration * 0.2));


            long sizeDuration = (long) (duration * 0.5);
            ValueAnimator animator3 = createIntAnimator(r1, radius, sizeDuration);
            ValueAnimator animator4 = createIntAnimator(radius, r1, sizeDuration);
            animator4.setStartDelay((long) (duration * 0.5));


            // All four children start together, so the staggering comes only from the start
            // delays.
            set.playTogether(animator1, animator2, animator3, animator4);
        }
        return this;
    }

    @Override
    public TogetherAnimator withDuration(long duration) {
        super.withDuration(duration);
        return this;
    }

    @Override
    public TogetherAnimator setProgress(float progress) {
        if (set == null)
            return this;

        // Example with duration 1000 and progress 0.3: play is 300, so the children get 300, 100
        // and 300, and the last gets -200, clamped to 0. At progress 0.9 they get 800 (clamped),
        // 700, 500 and 400.
        long play = (long) (progress * duration);

        final int count = set.getChildAnimations().size();
        for (int i = 0; i < count; i++) {
            ValueAnimator child = (ValueAnimator) set.getChildAnimations().get(i);
            long startDelay = child.getStartDelay();
            long childPlay = play - startDelay;
            long duration = child.getDuration();

            // Clamping keeps each child on its own timeline: children that have finished are held
            // at their end, and children that have not started are held at zero.
            if (childPlay > duration)
                childPlay = duration;
            else if (childPlay < 0)
                childPlay = 0;

            // the delayed last animator stays untouched until its start time is reached
            boolean lastChild = i == count - 1;
            if (lastChild && childPlay <= 0)
                continue;

            // Children with no value holders are left alone.
            if (child.getValues() != null && child.getValues().length > 0)
                child.setCurrentPlayTime(childPlay);
        }
        return this;
    }
}
