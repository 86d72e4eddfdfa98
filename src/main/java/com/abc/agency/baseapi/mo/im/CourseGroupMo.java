/*
 * An IM group as listed, parsed by Gson, with its id, title and avatar.
 */
package com.abc.agency.baseapi.mo.im;

public class CourseGroupMo {
    public long id;
    public String title;
    public String avatarUrl;
}
