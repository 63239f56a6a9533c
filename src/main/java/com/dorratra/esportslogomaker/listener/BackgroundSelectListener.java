/*
 * position indexes the backgrounds list the editor shows.
 */
package com.dorratra.esportslogomaker.listener;

/**
 * Told which background of the editor's list was picked.
 */
public interface BackgroundSelectListener {
    void onBackgroundImageSelected(int position);
}
