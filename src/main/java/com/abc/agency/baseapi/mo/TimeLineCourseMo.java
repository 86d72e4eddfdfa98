package com.abc.agency.baseapi.mo;

import java.util.ArrayList;

/** The courses of one day. */
public class TimeLineCourseMo {
    public ArrayList<CourseMo> courseList;
}
