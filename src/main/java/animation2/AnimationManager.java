/*
 * Turns the indicator's current options into one animation and reports its frames to a single
 * update listener. reset and updateProgress first store a progress mode and then call
 * dispatchAnimation. dispatchAnimation reads the animation type from the options and routes to one
 * create method. Each create method reads colours, radius, positions or duration from the options
 * and configures the matching animator taken from the shared AnimationSource. It then either
 * starts that animator or sets its progress, and records it so stop can end it. AnimationSource
 * keeps one animator per kind, so repeated dispatches reconfigure the same instance rather than
 * building a new one.
 */
package animation2;

import animation.BaseAnimator;

public class AnimationManager {

    /**
     * Created once in the constructor, so every animator this manager configures comes from the
     * same cache and reports to the same listener.
     */
    private AnimationSource animationSource;
    private indicator.IndicatorOptions options;

    /**
     * Also called directly with a null value when the type is NONE, so no animator runs in that
     * case.
     */
    private AnimationSource.UpdateListener listener;
    /**
     * Last animator configured by a create method; it stays null until the first dispatch of a
     * type other than NONE, and a NONE dispatch leaves it unchanged.
     */
    private BaseAnimator currentAnimation;

    /**
     * The flag chooses between two modes: false means each create method calls start, true means
     * it calls setProgress with this value instead. Both fields are written before
     * dispatchAnimation, so the create method sees the new mode.
     */
    private float progress;
    private boolean progressSet;

    public AnimationManager(indicator.IndicatorOptions options, AnimationSource.UpdateListener listener) {
        this.animationSource = new AnimationSource(listener);
        this.listener = listener;
        this.options = options;
    }

    /**
     * Returns to start mode with progress 0 and dispatches again, so the chosen animation is
     * started rather than positioned.
     */
    public void reset() {
        this.progressSet = false;
        this.progress = 0;

        dispatchAnimation();
    }

    /**
     * Ends only the animator recorded last, and does nothing before the first dispatch of a type
     * other than NONE.
     */
    public void stop() {
        if (currentAnimation != null) {
            currentAnimation.end();
        }
    }

    /**
     * Switches to manual mode: the animation for the current type is reconfigured and moved to the
     * given progress instead of being started.
     */
    public void updateProgress(float progress) {
        this.progressSet = true;
        this.progress = progress;

        dispatchAnimation();
    }

    private void dispatchAnimation() {
        // The type is read on every dispatch, so a type changed in the options takes effect on the
        // next reset or updateProgress call. A type with no case below dispatches nothing.
        animation.AnimationType currentType = options.getAnimationType();

        switch (currentType) {
            case NONE:
                listener.onAnimationUpdate(null);
                break;

            case COLOR:
                createColorAnimation();
                break;

            case SCALE:
                createScaleAnimation();
                break;

            case WORM:
                createWormAnimation();
                break;

            case FILL:
                createFillAnimation();
                break;

            case SLIDE:
                createSlideAnimation();
                break;

            case THIN_WORM:
                createThinWormAnimation();
                break;

            case DROP:
                createDropAnimation();
                break;

            case SWAP:
                createSwapAnimation();
                break;

            case SCALE_DOWN:
                createScaleDownAnimation();
                break;
        }
    }

    /**
     * Colour needs only the two colours and the duration, with no positions or sizes. The selected
     * colour is passed before the unselected one.
     */
    private void createColorAnimation() {
        int unselectedColor = options.getUnselectedColor();
        int selectedColor = options.getSelectedColor();
        long duration = options.getAnimationDuration();

        BaseAnimator animator = animationSource
                .color()
                .colorValues(selectedColor, unselectedColor)
                .duration(duration);

        // Every create method makes the same choice: it positions the animator when a progress was
        // set and otherwise starts it from the beginning.
        if (progressSet) {
            animator.setProgress(progress);
        } else {
            animator.start();
        }

        currentAnimation = animator;
    }

    private void createDropAnimation() {
        // In interactive mode the first position comes from getSelectedPosition and the second
        // from getSelectingPosition. Otherwise the first is the last selected position and the
        // second the selected one. For example, non-interactive with last selected 1 and selected
        // 3 gives selectingPosition 1 and selectedPosition 3.
        int selectingPosition = (options.isInteractive()) ? options.getSelectedPosition() : options.getLastSelectedPosition();
        int selectedPosition = (options.isInteractive()) ? options.getSelectingPosition() : options.getSelectedPosition();

        // CoordinatesUtils turns both positions into pixel coordinates, using the same options for
        // each.
        int coordinateSelect = coordinates.CoordinatesUtils.getCoordinate(options, selectingPosition);
        int coordinateUnselect = coordinates.CoordinatesUtils.getCoordinate(options, selectedPosition);

        int width = options.getWidth();
        int height = options.getHeight();

        // For any orientation other than horizontal, the height takes the place of the width in
        // the drop values below.
        if (options.getOrientation() != com.rd.draw.data.Orientation.HORIZONTAL) {
            width = height;
        }

        int radius = options.getRadius();
        long duration = options.getAnimationDuration();

        // The three derived values are radius * 3 + width, radius + width and radius. With radius
        // 6 and width 20 they come to 38, 26 and 6.
        BaseAnimator animator = animationSource
                .drop()
                .dropDuration(duration)
                .dropValues(coordinateSelect, coordinateUnselect, radius * 3 + width, radius + width, radius);

        if (progressSet) {
            animator.setProgress(progress);
        } else {
            animator.start();
        }

        currentAnimation = animator;
    }

    /**
     * Fill differs from colour only in also passing the radius and the stroke width.
     */
    private void createFillAnimation() {
        int unselectedColor = options.getUnselectedColor();
        int selectedColor = options.getSelectedColor();
        int radius = options.getRadius();
        int strokeWidth = options.getStrokeWidth();
        long duration = options.getAnimationDuration();

        BaseAnimator animator = animationSource
                .fill()
                .fillValues(selectedColor, unselectedColor, radius, strokeWidth)
                .duration(duration);

        if (progressSet) {
            animator.setProgress(progress);
        } else {
            animator.start();
        }

        currentAnimation = animator;
    }

    /**
     * Scale and scale-down take identical inputs and differ only in which animator they configure.
     */
    private void createScaleAnimation() {
        int unselectedColor = options.getUnselectedColor();
        int selectedColor = options.getSelectedColor();
        int radius = options.getRadius();

        float scaleFactor = options.getScaleFactor();
        long duration = options.getAnimationDuration();

        BaseAnimator animator = animationSource
                .scale()
                .scaleValues(selectedColor, unselectedColor, radius, scaleFactor)
                .duration(duration);

        if (progressSet) {
            animator.setProgress(progress);
        } else {
            animator.start();
        }

        currentAnimation = animator;
    }

    private void createScaleDownAnimation() {
        int unselectedColor = options.getUnselectedColor();
        int selectedColor = options.getSelectedColor();
        int radius = options.getRadius();

        float scaleFactor = options.getScaleFactor();
        long duration = options.getAnimationDuration();

        BaseAnimator animator = animationSource
                .scaleDown()
                .scaleDownValues(selectedColor, unselectedColor, radius, scaleFactor)
                .duration(duration);

        if (progressSet) {
            animator.setProgress(progress);
        } else {
            animator.start();
        }

        currentAnimation = animator;
    }

    /**
     * Slide and swap use the same position and coordinate logic as drop, but pass no size values.
     */
    private void createSlideAnimation() {
        int selectingPosition = (options.isInteractive()) ? options.getSelectedPosition() : options.getLastSelectedPosition();
        int selectedPosition = (options.isInteractive()) ? options.getSelectingPosition() : options.getSelectedPosition();

        int coordinateSelect = coordinates.CoordinatesUtils.getCoordinate(options, selectingPosition);
        int coordinateUnselect = coordinates.CoordinatesUtils.getCoordinate(options, selectedPosition);

        long duration = options.getAnimationDuration();

        BaseAnimator animator = animationSource
                .slide()
                .slideCoordinates(coordinateSelect, coordinateUnselect)
                .duration(duration);

        if (progressSet) {
            animator.setProgress(progress);
        } else {
            animator.start();
        }

        currentAnimation = animator;
    }

    private void createSwapAnimation() {
        int selectingPosition = (options.isInteractive()) ? options.getSelectedPosition() : options.getLastSelectedPosition();
        int selectedPosition = (options.isInteractive()) ? options.getSelectingPosition() : options.getSelectedPosition();

        int coordinateSelect = coordinates.CoordinatesUtils.getCoordinate(options, selectingPosition);
        int coordinateUnselect = coordinates.CoordinatesUtils.getCoordinate(options, selectedPosition);

        long duration = options.getAnimationDuration();

        BaseAnimator animator = animationSource
                .swap()
                .swapCoordinates(coordinateSelect, coordinateUnselect)
                .duration(duration);

        if (progressSet) {
            animator.setProgress(progress);
        } else {
            animator.start();
        }

        currentAnimation = animator;
    }

    private void createThinWormAnimation() {
        int selectingPosition = (options.isInteractive()) ? options.getSelectedPosition() : options.getLastSelectedPosition();
        int selectedPosition = (options.isInteractive()) ? options.getSelectingPosition() : options.getSelectedPosition();

        int coordinateSelect = coordinates.CoordinatesUtils.getCoordinate(options, selectingPosition);
        int coordinateUnselect = coordinates.CoordinatesUtils.getCoordinate(options, selectedPosition);
        // True when the second position is greater than the first. Non-interactive, moving from
        // last selected 1 to selected 3 gives true, and moving from 3 to 1 gives false.
        boolean isRightSide = selectedPosition > selectingPosition;

        // The radius is passed as the height value.
        int height = options.getRadius();
        long duration = options.getAnimationDuration();

        // Uses thinWormDuration rather than the duration setter that colour, fill, scale and slide
        // use; worm likewise uses wormDuration.
        BaseAnimator animator = animationSource
                .thinWorm()
                .thinWormValues(coordinateSelect, coordinateUnselect, height, isRightSide)
                .thinWormDuration(duration);

        if (progressSet) {
            animator.setProgress(progress);
        } else {
            animator.start();
        }

        currentAnimation = animator;
    }

    private void createWormAnimation() {
        int selectingPosition = (options.isInteractive()) ? options.getSelectedPosition() : options.getLastSelectedPosition();
        int selectedPosition = (options.isInteractive()) ? options.getSelectingPosition() : options.getSelectedPosition();

        int coordinateSelect = coordinates.CoordinatesUtils.getCoordinate(options, selectingPosition);
        int coordinateUnselect = coordinates.CoordinatesUtils.getCoordinate(options, selectedPosition);
        boolean isRightSide = selectedPosition > selectingPosition;

        int height = options.getRadius();
        long duration = options.getAnimationDuration();

        BaseAnimator animator = animationSource
                .worm()
                .wormValues(coordinateSelect, coordinateUnselect, height, isRightSide)
                .wormDuration(duration);

        if (progressSet) {
            animator.setProgress(progress);
        } else {
            animator.start();
        }

        currentAnimation = animator;
    }
}
