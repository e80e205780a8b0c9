/*
 * Holds three view positions (position, scroll position, selected position) across View state save
 * and restore. writeToParcel writes the superclass state and then the three ints, and the Parcel
 * constructor reads them back in that same order.
 */
package com.rd.draw.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

public class PositionSavedState extends View.BaseSavedState {

    private int selectedPosition;
    private int position;
    private int scrollPosition;

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public int getPosition() {
        return position;
    }

    public int getScrollPosition() {
        return scrollPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setScrollPosition(int scrollPosition) {
        this.scrollPosition = scrollPosition;
    }

    /**
     * The order position, scroll, selected must match the reads in the Parcel constructor, or the
     * values come back swapped.
     */
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.position);
        dest.writeInt(this.scrollPosition);
        dest.writeInt(this.selectedPosition);
    }

    /**
     * Wraps the state from the superclass so it is saved together with these fields.
     */
    public PositionSavedState(Parcelable superState) {
        super(superState);
    }

    private PositionSavedState(Parcel in) {
        super(in);
        this.position = in.readInt();
        this.scrollPosition = in.readInt();
        this.selectedPosition = in.readInt();
    }

    /**
     * Used by the framework to rebuild a saved instance from a Parcel or to make a typed array of
     * them.
     */
    public static final Creator<PositionSavedState> CREATOR = new Creator<PositionSavedState>() {
        public PositionSavedState createFromParcel(Parcel source) {
            return new PositionSavedState(source);
        }

        public PositionSavedState[] newArray(int size) {
            return new PositionSavedState[size];
        }
    };
}
