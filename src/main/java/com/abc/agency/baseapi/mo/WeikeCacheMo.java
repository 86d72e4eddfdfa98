/*
 * Holds draft fields only, with no parcel code; subjectId is a long, like the subject ids the
 * course endpoints take.
 */
package com.abc.agency.baseapi.mo;

import java.util.ArrayList;

/** The micro-lesson draft of the course form. */
public class WeikeCacheMo {
    public String title;
    public String description;
    public double price;
    public int isEncypted;
    public String coursewareUrl;
    public String coursewareName;
    public ArrayList<LabelMo> labelBOList;
    public String coverImg;
    public long subjectId;
    public String subjectStr;
}
