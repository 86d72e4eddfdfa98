package com.abcui.sdk.wbui.mo;

import java.io.Serializable;

/**
 * A whiteboard document: its id and its paper type (a PaperType value).
 */
public class WeikeMo implements Serializable {
    public long id;
    public int paper_type;
}
