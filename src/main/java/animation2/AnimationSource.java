/*
 * Holds at most one animator of each of nine kinds and creates each one lazily on first request.
 * Every animator receives the listener given to the constructor. Callers such as AnimationManager
 * get an animator through these accessors and configure it, and every later call returns that same
 * instance for reuse.
 */
package animation2;

import animation.ColorAnimation;
import animation.DropAnimation;
import animation.FillAnimation;
import animation.ScaleAnimation;
import animation.ScaleDownAnimation;
import animation.SlideAnimation;
import animation.SwapAnimation;
import animation.ThinWormAnimation;
import animation.WormAnimation;

public class AnimationSource {

    /**
     * Shared by all animators created here; it is set once and never replaced, so all of them
     * report to the same receiver.
     */
    private UpdateListener listener;

    private ColorAnimation colorAnimation;
    private DropAnimation dropAnimation;
    private FillAnimation fillAnimation;
    private ScaleAnimation scaleAnimation;
    private ScaleDownAnimation scaleDownAnimation;
    private SlideAnimation slideAnimation;
    private SwapAnimation swapAnimation;
    private ThinWormAnimation thinWormAnimation;
    private WormAnimation wormAnimation;

    public AnimationSource(UpdateListener listener) {
        this.listener = listener;
    }

    /**
     * Every accessor follows this pattern: the first call constructs the animator, and later calls
     * return the cached one with whatever settings it was last given.
     */
    public ColorAnimation color() {
        if (colorAnimation == null) {
            colorAnimation = new ColorAnimation(listener);
        }

        return colorAnimation;
    }

    public DropAnimation drop() {
        if (dropAnimation == null) {
            dropAnimation = new DropAnimation(listener);
        }

        return dropAnimation;
    }

    public FillAnimation fill() {
        if (fillAnimation == null) {
            fillAnimation = new FillAnimation(listener);
        }

        return fillAnimation;
    }

    public ScaleAnimation scale() {
        if (scaleAnimation == null) {
            scaleAnimation = new ScaleAnimation(listener);
        }

        return scaleAnimation;
    }

    public ScaleDownAnimation scaleDown() {
        if (scaleDownAnimation == null) {
            scaleDownAnimation = new ScaleDownAnimation(listener);
        }

        return scaleDownAnimation;
    }

    public SlideAnimation slide() {
        if (slideAnimation == null) {
            slideAnimation = new SlideAnimation(listener);
        }

        return slideAnimation;
    }

    public SwapAnimation swap() {
        if (swapAnimation == null) {
            swapAnimation = new SwapAnimation(listener);
        }

        return swapAnimation;
    }

    public ThinWormAnimation thinWorm() {
        if (thinWormAnimation == null) {
            thinWormAnimation = new ThinWormAnimation(listener);
        }

        return thinWormAnimation;
    }

    public WormAnimation worm() {
        if (wormAnimation == null) {
            wormAnimation = new WormAnimation(listener);
        }

        return wormAnimation;
    }

    /**
     * Receives each computed animation value; AnimationManager also calls it with null for the
     * NONE type.
     */
    public interface UpdateListener {
        void onAnimationUpdate(values.AnimationValue value);
    }
}
