package app.model;

public class UserScore {

    public String bestAnswers;

    public String credits;

    public String digests;

    public String posts;

    public String supports;

    public String threads;

    public String tops;

    public String userId;

    public String userName;

}
