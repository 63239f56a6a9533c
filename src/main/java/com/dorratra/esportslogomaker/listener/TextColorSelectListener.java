/*
 * position indexes the palette offered for the text.
 */
package com.dorratra.esportslogomaker.listener;

/**
 * Told which text colour of the editor's list was picked.
 */
public interface TextColorSelectListener {
    void onTextColorSelected(int position);
}
