/*
 * Callback pair, with one method for the no-items case and one for the has-items case.
 */
package com.lt.ltviewsx.lt_listener;

public interface OnNoItemListener {

    void noItem();
    
    void haveItem();
}
