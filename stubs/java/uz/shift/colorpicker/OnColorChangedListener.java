package uz.shift.colorpicker;

/**
 * Stand-in for the LineColorPicker library's (uz.shift.colorpicker) colour listener: told the
 * colour of the cell the user tapped.
 */
public interface OnColorChangedListener {

    void onColorChanged(int color);
}
