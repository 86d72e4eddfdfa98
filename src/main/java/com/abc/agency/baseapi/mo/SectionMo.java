/*
 * Carries a section's id, title and share URL, filled by Gson.
 */
package com.abc.agency.baseapi.mo;

public class SectionMo {
    public long id;
    public String title;
    public String shareUrl;
}
