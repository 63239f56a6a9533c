/*
 * position indexes the fonts list the editor shows.
 */
package com.dorratra.esportslogomaker.listener;

/**
 * Told which font of the editor's list was picked.
 */
public interface FontSelectListener {
    void onFontSelected(int position);
}
