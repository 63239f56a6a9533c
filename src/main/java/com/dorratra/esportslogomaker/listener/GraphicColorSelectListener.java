/*
 * position indexes the palette offered for the logo graphic.
 */
package com.dorratra.esportslogomaker.listener;

/**
 * Told which logo colour of the editor's list was picked.
 */
public interface GraphicColorSelectListener {
    void onGraphicColorSelected(int position);
}
