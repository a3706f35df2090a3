// Replacement for the colorpicker library's ColorPickerPopup (not served by any registry): only
// its ColorPickerObserver, an observer that ignores live changes and is told the final pick.
package top.defaults.colorpicker;

public class ColorPickerPopup {

    public abstract static class ColorPickerObserver implements ColorObserver {
        @Override
        public final void onColor(int color, boolean fromUser, boolean shouldPropagate) {
            // Live changes are ignored; the popup's owner calls onColorPicked on confirmation.
        }

        public abstract void onColorPicked(int color);
    }
}
