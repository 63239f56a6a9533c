/*
 * position indexes the logo list the editor shows.
 */
package com.dorratra.esportslogomaker.listener;

/**
 * Told which logo of the editor's list was picked.
 */
public interface LogoSelectListener {
    void onLogoSelected(int position);
}
