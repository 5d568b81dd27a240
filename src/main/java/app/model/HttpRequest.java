/*
 * Holds a request's URL, an untyped parameter list and a body string.
 */
package app.model;

import java.util.List;

public class HttpRequest {

    public String url;

    public List params;

    public String body;

}
