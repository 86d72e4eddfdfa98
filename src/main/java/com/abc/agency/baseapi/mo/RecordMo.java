package com.abc.agency.baseapi.mo;

/** One recorded video of a live course. */
public class RecordMo {
    public String url;
}
