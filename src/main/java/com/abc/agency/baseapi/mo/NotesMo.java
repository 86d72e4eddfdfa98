/*
 * A note parsed by Gson; unlike other models, its labels are plain strings.
 */
package com.abc.agency.baseapi.mo;

import java.util.List;

public class NotesMo {
    public long id;
    public String title;
    public String shareUrl;
    public List<String> labelList;
    public String createTime;
}
