package app.model;

public class PollInfo {

    public String expirationTime;

    public String isExpirate;

    public String isMultiple;

    public String isOvert;

    public String isPoll;

    public String maxChoice;

    public String options;

    public String threadId;

    public String voters;

}
