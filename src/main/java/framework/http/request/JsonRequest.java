package framework.http.request;

/**
 * A request with an HTTP method and a content type.
 */
public abstract class JsonRequest extends Request {

    public enum Method {
        POST, GET
    }

    public Method method = Method.POST;

    public String getContentType() {
        return "application/json";
    }
}
