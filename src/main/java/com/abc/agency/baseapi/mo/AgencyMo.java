package com.abc.agency.baseapi.mo;

/** An organisation the user belongs to; status 9 marks the one in use. */
public class AgencyMo {
    public long id;
    public int status;
    public String orgDisplayName;
}
