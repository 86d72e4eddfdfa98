/*
 * Carries one name field, filled by Gson from a backend answer.
 */
package com.abc.agency.baseapi.mo;

public class SearchHotMo {
    public String name;
}
