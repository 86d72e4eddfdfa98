// Stand-in for the "tyk" pull-to-refresh library (ptrlib, no public coordinates): a frame that takes
// its handlers through a refresh (prepare, begin, then complete and reset on refreshComplete()).
package com.pulltorefresh.tyk.library.ptrlib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class PtrFrameLayout extends FrameLayout {
    private final List<PtrUIHandler> handlers = new ArrayList<>();
    private boolean refreshing;

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addPtrUIHandler(PtrUIHandler handler) {
        handlers.add(handler);
    }

    /** Starts a refresh unless one is running; a handler may end it at once with refreshComplete(). */
    public void autoRefresh() {
        if (refreshing) {
            return;
        }
        refreshing = true;
        for (PtrUIHandler h : handlers) {
            h.onUIRefreshPrepare(this);
        }
        for (PtrUIHandler h : handlers) {
            if (refreshing) {
                h.onUIRefreshBegin(this);
            }
        }
    }

    public void refreshComplete() {
        if (!refreshing) {
            return;
        }
        refreshing = false;
        for (PtrUIHandler h : handlers) {
            h.onUIRefreshComplete(this);
            h.onUIReset(this);
        }
    }
}
