// Replacement for the colorpicker library's ColorObserver (not served by any registry): told by
// ColorPickerView about every colour change.
package top.defaults.colorpicker;

public interface ColorObserver {
    /** fromUser: the change came from a touch; shouldPropagate: observers may pass it on. */
    void onColor(int color, boolean fromUser, boolean shouldPropagate);
}
