/*
 * position indexes the effects list the editor shows.
 */
package com.dorratra.esportslogomaker.listener;

/**
 * Told which effect of the editor's list was picked.
 */
public interface EffectSelectListener {
    void onEffectSelected(int position);
}
