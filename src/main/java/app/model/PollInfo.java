package app.model;

import java.util.List;

public class PollInfo {

    public String expirationTime;

    public String isExpirate;

    public String isMultiple;

    public String isOvert;

    public String isPoll;

    public String maxChoice;

    public java.util.List options;

    public String threadId;

    public String voters;

}
