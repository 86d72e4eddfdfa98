/*
 * A class as the backend returns it, parsed by Gson; labelBOList holds its labels.
 */
package com.abc.agency.baseapi.mo;

import java.util.ArrayList;

public class ClassMo {
    public int id;
    public String classTitle;
    public String classLogoUrl;
    public String classTimeStr;
    public double price;
    public int studentCount;
    public ArrayList<LabelMo> labelBOList;
}
