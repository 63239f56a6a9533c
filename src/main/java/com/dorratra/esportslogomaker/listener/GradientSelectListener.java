/*
 * Called once per end, so setting both gradient ends takes two calls.
 */
package com.dorratra.esportslogomaker.listener;

/**
 * Told which colour was picked for the gradient's first (isFirst) or second end.
 */
public interface GradientSelectListener {
    void onGradientSelected(int position, boolean isFirst);
}
