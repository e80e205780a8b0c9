/*
 * Groups colour resource ids under one class by copying each R.color field. The values are
 * resource ids, not colours, so code still resolves them through Resources or a Context to get the
 * actual colour.
 */
package app.resources;

import com.norvino.beneficiary.R;

/** The colours the code names through app.resources.Color2: each one is R.color of that name. */
public final class Color2 {
    /**
     * Each field has the same name as its resource, so renaming or removing a colour resource must
     * be mirrored here or this class no longer builds.
     */
    public static final int boxMarkDefaultColor = R.color.boxMarkDefaultColor;
    public static final int calendarAvailable = R.color.calendarAvailable;
    public static final int calendarProvisional = R.color.calendarProvisional;
    public static final int calendarProvisionalSelected = R.color.calendarProvisionalSelected;
    public static final int calendarUnavailableSelected = R.color.calendarUnavailableSelected;
    public static final int colorAccent = R.color.colorAccent;
    public static final int colorError = R.color.colorError;
    public static final int colorInfoMinus1 = R.color.colorInfoMinus1;
    public static final int colorInfoPlus = R.color.colorInfoPlus;
    public static final int colorInstantBooking = R.color.colorInstantBooking;
    public static final int colorNeutralMinus2 = R.color.colorNeutralMinus2;
    public static final int colorNeutralMinus5 = R.color.colorNeutralMinus5;
    public static final int colorNeutralMinus6 = R.color.colorNeutralMinus6;
    public static final int colorNeutralPlus = R.color.colorNeutralPlus;
    public static final int colorPendingBooking = R.color.colorPendingBooking;
    public static final int colorPrimary = R.color.colorPrimary;
    public static final int colorSuccess = R.color.colorSuccess;
    public static final int colorWarning = R.color.colorWarning;
    public static final int white = R.color.white;

    /**
     * The private constructor means no instance can be created from outside; only the static
     * fields are used.
     */
    private Color2() {
    }
}
