// Stand-in for bigkoo Android-PickerView 3.x (not served): told when a picker goes away.
package com.bigkoo.pickerview.listener;

public interface OnDismissListener {
    void onDismiss(Object o);
}
